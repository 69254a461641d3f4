package com.model.creative.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

/** The app's store, sharing and user-state helpers. */
public final class AppUtil {

    /** Set only by a completed purchase of the pro version. */
    static final String PREF_PRIME_USER = "pref_prime_user";

    /** Opens the url in the Play Store app when it is installed, else in any app that can. */
    public static void gotoGooglePlayByUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().getLaunchIntentForPackage("com.android.vending") != null) {
            intent.setPackage("com.android.vending");
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            context.startActivity(intent);
        }
    }

    /** A user who updated from a version before 98 (whose old settings may remain). */
    public static boolean isOldUser(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime < info.lastUpdateTime
                    && PreferenceManager.getDefaultSharedPreferences(context).getInt("key_primary_version", 0) < 98;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPrimeUser(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_PRIME_USER, false);
    }

    /** Whether the user's pro purchase removes the ads. */
    public static boolean isPrimeAdRemove(Context context) {
        return isPrimeUser(context);
    }

    public static void shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private AppUtil() {
    }
}
