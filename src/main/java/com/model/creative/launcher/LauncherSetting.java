package com.model.creative.launcher;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The launcher's settings screen (only what the home screen calls is here; the settings part fills it). */
public class LauncherSetting extends PreferenceActivity {

    private static LauncherSetting sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /** The settings screen that is open, or null. */
    public static LauncherSetting getInstance() {
        return sInstance;
    }

    /** Opens the app's store page to rate it. */
    public static void rate(android.content.Context context) {
        com.model.creative.launcher.util.AppUtil.gotoGooglePlayByUrl(context,
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }
}
