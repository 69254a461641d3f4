package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.UIUtil;

import prefs.PrefsHelper;

/**
 * The tip shown when the dock is turned on: a swipe up from the bottom, over the dock, opens the
 * control centre. While the control centre is off, the tip offers to turn it on.
 */
public final class DockGesturesInfo {
    final Activity activity;

    DockGesturesInfo(Activity activity) {
        this.activity = activity;
    }

    static void show(Activity activity) {
        if (SettingData.getControlCenterEnable(activity)) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.dock_gestures_title).setMessage(R.string.dock_gestures_message)
                .setPositiveButton(R.string.dock_gestures_turn_on, new SettingsDialogClickListener(new DockGesturesInfo(activity), 0))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Turns the control centre on; without the permission to draw over apps, that is asked next. */
    static void onDialogClick(DockGesturesInfo info, DialogInterface dialog) {
        Activity activity = info.activity;
        PrefsHelper.getInstance(activity).putBoolean(PrefsHelper.getPrefsName(activity), "pref_enable_control_center", true);
        if (activity instanceof LauncherSetting) {
            ((CheckBoxPreference) ((LauncherSetting) activity).findPreference("pref_enable_control_center")).setChecked(true);
        }
        dialog.dismiss();
        if (!UIUtil.checkFloatWindowPermission(activity)) {
            new AlertDialog.Builder(activity).setMessage(R.string.setting_overlay_permission)
                    .setPositiveButton(R.string.setting_allow, new SettingsDialogClickListener(activity, 2))
                    .setNegativeButton(R.string.cancel, null).show();
        }
    }
}
