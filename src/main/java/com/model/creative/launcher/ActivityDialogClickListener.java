package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.setting.data.SettingData;

/**
 * Kinds 0 and 1 need a Launcher and any other kind a LauncherSetting. A mismatch throws
 * ClassCastException on click.
 */
public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityDialogClickListener(Activity activity2, int i) {
        this.kind = i;
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            Launcher.onChoiceDialogClick((Launcher) this.activity, dialogInterface, i);
        } else if (i2 != 1) {
            Activity activity2 = this.activity;
            // This branch dismisses the dialog itself after restoring.
            SettingData.restorePrefValue((LauncherSetting) activity2);
            dialogInterface.dismiss();
            // The open screen is built again, so that it shows the reset values.
            activity2.recreate();
        } else {
            Launcher.onManageNotificationClick((Launcher) this.activity, dialogInterface);
        }
    }
}
