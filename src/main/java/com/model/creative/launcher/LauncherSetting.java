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
}
