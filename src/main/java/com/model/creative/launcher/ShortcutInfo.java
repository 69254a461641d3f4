package com.model.creative.launcher;

import android.content.Intent;

/** An icon on the workspace, in the hotseat or in a folder that starts an app. */
public class ShortcutInfo extends ItemInfo {

    public Intent intent;
    /** An icon the user gave this shortcut in place of the app's; null for the app's own. */
    public android.graphics.Bitmap customIcon;

    public ShortcutInfo() {
        itemType = LauncherSettings$Favorites.ITEM_TYPE_SHORTCUT;
    }

    /** A shortcut that starts the given app, with its title. */
    public ShortcutInfo(AppInfo info) {
        itemType = LauncherSettings$Favorites.ITEM_TYPE_APPLICATION;
        title = info.title;
        intent = new Intent(info.intent);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    /** The icon this shortcut shows: the user's own, else the app's from the cache, as a bitmap. */
    public android.graphics.Bitmap getIcon(IconCache cache) {
        if (customIcon != null) {
            return customIcon;
        }
        android.graphics.drawable.Drawable d = cache.getIcon(intent);
        int w = Math.max(1, d.getIntrinsicWidth());
        int h = Math.max(1, d.getIntrinsicHeight());
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new android.graphics.Canvas(b));
        return b;
    }

    public String getPackageName() {
        if (intent == null) {
            return null;
        }
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
    }
}
