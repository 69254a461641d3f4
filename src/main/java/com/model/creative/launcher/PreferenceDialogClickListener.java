/*
 * Dialog listener that hands every click, with the captured preference and activity, to
 * LauncherSetting.onPreferenceDialogClick.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.Preference;

public final class PreferenceDialogClickListener implements DialogInterface.OnClickListener {
    public final Preference preference;
    public final LauncherSetting launcherSetting;
    public final Activity activity;

    /**
     * The third parameter is typed LauncherSetting but stored as a plain Activity, so the same
     * settings activity can be passed twice.
     */
    public PreferenceDialogClickListener(Preference preference, LauncherSetting launcherSetting, LauncherSetting activity) {
        this.launcherSetting = launcherSetting;
        this.preference = preference;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherSetting.onPreferenceDialogClick(launcherSetting, preference, activity, dialog);

    }
}
