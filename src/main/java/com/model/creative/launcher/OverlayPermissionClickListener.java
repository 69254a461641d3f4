/*
 * Dialog listener that, in mode 0, opens the overlay permission settings for this package and then
 * dismisses the dialog. In any other mode it passes the click to
 * LauncherSetting.onActivityDialogClick.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final Activity launcherSetting;
    public final int mode;

    public OverlayPermissionClickListener(Activity launcherSetting, int mode) {
        this.mode = mode;
        this.launcherSetting = launcherSetting;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                try {
                    // Request code 2112 is what the activity's onActivityResult receives for this
                    // request. A missing settings screen throws, and the exception becomes a
                    // toast.
                    launcherSetting.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + launcherSetting.getPackageName())), 2112);
                } catch (Exception e) {
                    Toast.makeText(launcherSetting, R.string.open_permission_settings_failed, Toast.LENGTH_LONG).show();
                }
                // The dialog is dismissed whether or not the settings screen opened.
                dialog.dismiss();
                return;
            default:
                LauncherSetting.onActivityDialogClick(launcherSetting, dialog);
                return;
        }
    }
}
