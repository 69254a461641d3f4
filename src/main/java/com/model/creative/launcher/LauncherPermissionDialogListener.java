package com.model.creative.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

public final class LauncherPermissionDialogListener implements DialogInterface.OnClickListener {
    public final Launcher launcher;
    public final int kind;

    public LauncherPermissionDialogListener(Launcher launcher2, int i) {
        this.kind = i;
        this.launcher = launcher2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any non-zero kind opens the usage access settings screen.
        if (this.kind != 0) {
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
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
