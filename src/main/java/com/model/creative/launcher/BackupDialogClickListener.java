/*
 * Handles a backup dialog's button. Kind 0 passes the click to the launcher's confirm handler. Any
 * other kind reads the name typed into the dialog and backs up data under that name, showing a
 * toast when the name is empty or the backup throws.
 */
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

public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackupDialogClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) {
            Launcher.onConfirmDialogClick((Launcher) this.activity, dialogInterface);
        } else {
            View decorView = ((Dialog) dialogInterface).getWindow().getDecorView();
            if (decorView != null) {
                EditText editText = decorView.findViewById(R.id.et_input_backup_name);
                // An empty name returns before dismiss, so the dialog stays open for another try.
                if (TextUtils.isEmpty(editText.getText() + "")) {
                    Toast.makeText(activity, activity.getString(R.string.backup_failed_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    UIUtil.backupData(activity, editText.getText() + "");
                } catch (Exception unused) {
                    Toast.makeText(activity, activity.getString(R.string.backup_failed), Toast.LENGTH_SHORT).show();
                    // A failed backup removes the directory named after the input under the base
                    // backup path; for example, the name home clears base + "/home".
                    UIUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/" + editText.getText());
                }
            }
            // Reached after success and after a caught failure, and also when the window has no
            // decor view.
            dialogInterface.dismiss();
        }
    }
}
