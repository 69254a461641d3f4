package com.model.creative.launcher;

import android.app.Activity;
import android.graphics.Bitmap;

/** The editing of a shortcut's icon: the picture picked for it, kept until the user confirms it (Launcher$28 kind 1). */
public class EditItemInfo {

    final Launcher mHost;
    final BubbleTextView mView;
    Bitmap mEditedIcon;
    boolean mIconEdited;

    EditItemInfo(Launcher host, BubbleTextView view) {
        mHost = host;
        mView = view;
    }

    static Activity getHostActivity(EditItemInfo info) {
        return info.mHost;
    }

    static Bitmap getEditedIcon(EditItemInfo info) {
        return info.mEditedIcon;
    }

    static void setEditedIcon(EditItemInfo info, Bitmap icon) {
        info.mEditedIcon = icon;
    }

    static void setIconEdited(EditItemInfo info, boolean edited) {
        info.mIconEdited = edited;
    }

    /** The shortcut shows the picked picture from now on, and keeps it in its row. */
    static void applyEditedIcon(EditItemInfo info) {
        ShortcutInfo item = (ShortcutInfo) info.mView.getTag();
        item.customIcon = info.mEditedIcon;
        info.mView.applyFromShortcutInfo(item, info.mHost.mIconCache);
        LauncherModel.updateItemInDatabase(info.mHost, item);
    }

    static Launcher getIconEditorHost(EditItemInfo info) {
        return info.mHost;
    }
}
