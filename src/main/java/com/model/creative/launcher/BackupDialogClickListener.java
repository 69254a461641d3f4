package com.model.creative.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.model.creative.launcher.util.FileUtil;
import com.model.creative.launcher.util.UIUtil;

/**
 * kind 0 forwards a confirm click on a Launcher. Any other kind reads a backup name from the
 * dialog and runs the backup.
 */
public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackupDialogClickListener(Activity activity2, int i) {
        this.kind = i;
        this.activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            Launcher.onConfirmDialogClick((Launcher) this.activity, dialogInterface);
        } else {
            Activity activity2 = this.activity;
            View decorView = ((Dialog) dialogInterface).getWindow().getDecorView();
            // With no decor view, nothing is backed up but the dialog is still dismissed.
            if (decorView != null) {
                EditText editText = (EditText) decorView.findViewById(R.id.et_input_backup_name);
                // Appending "" turns the text into a String. An empty name shows a toast and
                // returns without dismissing, so the name can be entered again.
                if (TextUtils.isEmpty(editText.getText() + "")) {
                    Toast.makeText(activity2, activity2.getString(R.string.backup_failed_name), 0).show();
                    return;
                }
                try {
                    UIUtil.backupData(activity2, editText.getText() + "");
                } catch (Exception unused) {
                    Toast.makeText(activity2, activity2.getString(R.string.backup_failed), 0).show();
                    UIUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/" + editText.getText());
                }
            }
            dialogInterface.dismiss();
        }
    }
}
