package com.model.creative.launcher;

import android.content.Intent;

/** An icon on the workspace, in the hotseat or in a folder that starts an app. */
public class ShortcutInfo extends ItemInfo {

    public Intent intent;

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

    public String getPackageName() {
        if (intent == null) {
            return null;
        }
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
    }
}
