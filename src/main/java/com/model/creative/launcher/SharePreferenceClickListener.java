/*
 * Preference click listener that starts sharing the app from the settings screen.
 */
package com.model.creative.launcher;

import android.preference.Preference;

import com.model.creative.launcher.util.AppUtil;

public final class SharePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final LauncherSetting launcherSetting;

    public SharePreferenceClickListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppUtil.shareApp(this.launcherSetting);
        // Returning true marks the click as handled, so the preference's default click handling is
        // skipped.
        return true;
    }
}
