/*
 * Dialog listener whose behaviour is fixed by the constructor used. Mode 0 restores a chosen
 * backup through LauncherSetting. Mode 1 opens the pattern lock chooser for a lock type and then
 * dismisses the dialog.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.locker.ChooseLockPattern;

public final class LockPatternDialogClickListener implements DialogInterface.OnClickListener {
    public final int requestCode;
    public final Activity activity;
    public final int mode;


    /**
     * Mode 0: the backup index is kept in requestCode.
     */
    public LockPatternDialogClickListener(LauncherSetting launcherSetting, int backupIndex) {
        this.mode = 0;
        this.activity = launcherSetting;
        this.requestCode = backupIndex;
    }

    /**
     * Mode 1: only lock types 101 and 102 start an activity, and any other value just dismisses
     * the dialog.
     */
    public LockPatternDialogClickListener(Activity activity, int lockType) {
        this.mode = 1;
        this.requestCode = lockType;
        this.activity = activity;

    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        switch (mode) {
            case 0:
                LauncherSetting.restoreBackup((LauncherSetting) activity, requestCode, dialog);
                // This branch does not dismiss the dialog itself; it passes the dialog to the
                // restore handler.
                return;
            default:
                if (requestCode == 101) {
                    ChooseLockPattern.startChooseLockActivity(activity, (Utilities.IS_IOS_LAUNCHER) ? 1108 : 1102);
                } else if (requestCode == 102) {
                    ChooseLockPattern.startChooseLockActivity(activity, 1107);
                }
                dialog.dismiss();
                return;
        }

    }


}
