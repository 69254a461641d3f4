/*
 * Handles a permission dialog button. Kind 0 hands the click to the launcher's permission handler;
 * any other kind opens the system usage-access settings and dismisses.
 */
package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

public final class LauncherPermissionDialogListener implements DialogInterface.OnClickListener {
    public final Launcher launcher;
    public final int kind;

    public LauncherPermissionDialogListener(Launcher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.kind != 0) {
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.launcher.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            dialogInterface.dismiss();
            return;
        }
        Launcher.onPermissionDialogClick(this.launcher, dialogInterface);
    }
}
