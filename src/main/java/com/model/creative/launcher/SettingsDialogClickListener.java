/*
 * Dialog listener with three kinds. Kind 0 forwards to DockGesturesInfo, kind 1 forwards to
 * LauncherSetting, and any other kind opens this package's overlay permission settings with
 * request code 2112.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                DockGesturesInfo.onDialogClick((DockGesturesInfo) target, dialog);
                return;
            case 1:
                LauncherSetting.onSettingDialogClick((LauncherSetting) target, dialog);
                return;
            default:
                Activity activity = (Activity) target;
                try {
                    // target must be an Activity here, because startActivityForResult is needed
                    // for the result to come back with code 2112.
                    activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), 2112);
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.open_permission_settings_failed, Toast.LENGTH_LONG).show();
                }
                // The dialog is dismissed even when the settings screen failed to open and a toast
                // was shown.
                dialog.dismiss();
                return;
        }
    }
}
