/*
 * Routes a dialog button click by kind: 0 goes to the launcher's choice-dialog handler, 1 to its
 * notification-management handler, and any other value resets the stored settings preferences.
 * Each branch casts the activity to the type it needs, so the kind must match the activity passed
 * in.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.setting.data.SettingData;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActivityDialogClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) {
            Launcher.onChoiceDialogClick((Launcher) this.activity, dialogInterface, which);
        } else if (kind != 1) {
            SettingData.restorePrefValue((LauncherSetting) activity);
            dialogInterface.dismiss();
            // The open screen is built again, so that it shows the reset values.
            activity.recreate();
        } else {
            Launcher.onManageNotificationClick((Launcher) this.activity, dialogInterface);
        }
    }
}
