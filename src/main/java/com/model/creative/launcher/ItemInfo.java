package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;

import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.util.ComponentKey;

/** One item of the launcher: its row in the favorites table and its place (container, screen, cell and span). */
public class ItemInfo {

    public long id = -1;
    public int itemType;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;

    public Intent getIntent() {
        return null;
    }

    /** The component and user this item opens, or null when it opens none. */
    public ComponentKey toComponentKey() {
        Intent intent = getIntent();
        ComponentName cn = intent == null ? null : intent.getComponent();
        return cn == null ? null : new ComponentKey(cn, UserHandleCompat.myUserHandle());
    }

    /** Drops what the item holds for its views once they are gone. */
    public void unbind() {
    }

    void onAddToDatabase(ContentValues values) {
        values.put(LauncherSettings$Favorites.ITEM_TYPE, itemType);
        values.put(LauncherSettings$Favorites.CONTAINER, container);
        values.put(LauncherSettings$Favorites.SCREEN, screenId);
        values.put(LauncherSettings$Favorites.CELLX, cellX);
        values.put(LauncherSettings$Favorites.CELLY, cellY);
        values.put(LauncherSettings$Favorites.SPANX, spanX);
        values.put(LauncherSettings$Favorites.SPANY, spanY);
        values.put(LauncherSettings$Favorites.TITLE, title == null ? null : title.toString());
        Intent intent = getIntent();
        values.put(LauncherSettings$Favorites.INTENT, intent == null ? null : intent.toUri(0));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container + " screen=" + screenId
                + " cell=" + cellX + "," + cellY + " span=" + spanX + "," + spanY + " title=" + title + ")";
    }
}
