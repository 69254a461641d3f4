/*
 * Starts system screens for one package, either its app-details settings page or the uninstall
 * flow, from any Context.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system's screens for an app. */
public class LauncherUtils {

    public static void viewAppDetail(Context context, String packageName) {
        // NEW_TASK is added so that a Context that is not an Activity, such as a service, can
        // still start the activity.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void uninstallApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
