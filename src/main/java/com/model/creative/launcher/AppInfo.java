package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Intent;

/** An installed launchable activity. */
public class AppInfo extends ItemInfo {

    public ComponentName componentName;
    public Intent intent;

    public AppInfo(ComponentName componentName, CharSequence title) {
        this.componentName = componentName;
        this.title = title;
        itemType = LauncherSettings$Favorites.ITEM_TYPE_APPLICATION;
        intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
