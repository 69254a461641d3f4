package com.model.creative.launcher;

import java.util.ArrayList;

/** A folder: its shortcuts in rank order, and the views that show it, told of each change. */
public class FolderInfo extends ItemInfo {

    /** Told when a folder's contents or title change. */
    public interface FolderListener {
        void onItemsChanged();
    }

    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    public boolean customIcon;
    final ArrayList<FolderListener> listeners = new ArrayList<>();

    public FolderInfo() {
        itemType = LauncherSettings$Favorites.ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item) {
        contents.add(item);
        notifyChanged();
    }

    /** Takes the item out of the folder; animate is for views that can show the removal. */
    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
        notifyChanged();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        notifyChanged();
    }

    void notifyChanged() {
        for (FolderListener listener : new ArrayList<>(listeners)) {
            listener.onItemsChanged();
        }
    }

    @Override
    public void unbind() {
        listeners.clear();
    }
}
