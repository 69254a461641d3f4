/*
 * Registers fake apps with Robolectric's shadow package manager so that each shows up as a
 * launchable activity with a readable label. install(Context) registers every entry in LABELS, and
 * install(Context, String) derives the package name from the label, then hands off to
 * installPackage.
 */
package com.model.creative.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.shadows.ShadowPackageManager;

/** The host's part: installs launchable apps into Robolectric's package manager before the Launcher starts. */
final class LauncherTestApps {

    static final String[] LABELS = {"Calculator", "Calendar", "Camera", "Clock", "Contacts", "Files", "Gallery", "Maps", "Music", "Phone"};

    static void install(Context context) {
        for (String label : LABELS) {
            install(context, label);
        }
    }

    static void install(Context context, String label) {
        // For example, "Contacts" becomes package com.example.contacts with activity
        // com.example.contacts.Main.
        installPackage(context, "com.example." + label.toLowerCase(), label);
    }

    static void installPackage(Context context, String pkg, String label) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        // Repeat installs of the same component do not add a second activity.
        pm.addActivityIfNotPresent(cn);
        // A MAIN intent filter with LAUNCHER category is what launcher queries match on.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, filter);
        pm.getInternalMutablePackageInfo(cn.getPackageName()).applicationInfo.nonLocalizedLabel = label;
        // Relies on the component just added being the package's first activity.
        pm.getInternalMutablePackageInfo(cn.getPackageName()).activities[0].nonLocalizedLabel = label;
    }

    private LauncherTestApps() {
    }
}
