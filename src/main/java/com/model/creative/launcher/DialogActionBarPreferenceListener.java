/*
 * Preference click listener that asks the LauncherSetting screen to set up the dialog action bar
 * for the captured PreferenceScreen.
 */
package com.model.creative.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

public final class DialogActionBarPreferenceListener implements Preference.OnPreferenceClickListener {
    public final LauncherSetting launcherSetting;
    public final PreferenceScreen screen;

    public DialogActionBarPreferenceListener(LauncherSetting launcherSetting, PreferenceScreen screen) {
        this.launcherSetting = launcherSetting;
        this.screen = screen;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        launcherSetting.initDialogActionBar(screen);
        // Returning false leaves the click unhandled, so the preference framework still runs its
        // default handling for the screen.
        return false;
    }
}
