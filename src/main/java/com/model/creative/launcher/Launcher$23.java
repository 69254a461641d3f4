package com.model.creative.launcher;

import android.view.View;

import com.model.creative.launcher.dialog.MaterialDialog;

/**
 * Click handler for a MaterialDialog that dismisses it for every action. Action 1 first adds one
 * to the launcher's dialog counter, while 0 and any other value only dismiss.
 */
final class Launcher$23 implements View.OnClickListener {
    public final int action;
    final MaterialDialog dialog;

    public Launcher$23(MaterialDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                // Read and write are separate static calls, so each click raises the count by one.
                Launcher.setDialogCount(Launcher.getDialogCount() + 1);
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
