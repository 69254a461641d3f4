package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Lookups of the launchable activities that the package manager knows. */
public class AllAppsList {

    /** The launchable activities of one package. */
    public static List<ResolveInfo> findActivitiesForPackage(Context context, String packageName) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(main, 0);
    }

    // Settings: the installed apps, which the hidden and private-folder app lists are matched against.
    public final ArrayList<AppInfo> data = new ArrayList<>();

    /** The installed apps less those hidden through Settings > Hide apps: what the drawer and the searches list. */
    public ArrayList<AppInfo> shownApps(Context context) {
        HashSet<String> hidden = new HashSet<>();
        for (App app : SettingData.getHideApps(context)) {
            hidden.add(app.getComponentName());
        }
        ArrayList<AppInfo> apps = new ArrayList<>();
        synchronized (this) {
            for (AppInfo app : data) {
                if (!hidden.contains(app.componentName.flattenToString())) {
                    apps.add(app);
                }
            }
        }
        return apps;
    }
}
