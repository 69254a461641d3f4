/*
 * Dialog button listener that sends a click to one of three static handlers, picked by kind: the
 * drawer preference activity (0), the edit-mode paged view (1), or the launcher settings (any
 * other). target and owner are cast only at click time, so their types must match the kind.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final KeyEvent.Callback target;
    public final Object owner;
    public final int kind;

    /**
     * The parameters come in callback, owner, kind order, which differs from the order in which
     * the fields are assigned.
     */
    public DialogActionClickListener(KeyEvent.Callback callback, Object owner, int kind) {
        this.kind = kind;
        this.target = callback;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is not read, so every button of the dialog takes the same path.
        switch (this.kind) {
            case 0:
                ABCDrawerPrefActivity.onDrawerDialogAction((ABCDrawerPrefActivity) this.target, (Activity) this.owner, dialogInterface);
                return;
            case 1:
                EditModePagedView.onConfirmDialogClick((EditModePagedView) this.target, (Runnable) this.owner, dialogInterface);
                return;
            default:
                LauncherSetting.onActivityDialogAction((LauncherSetting) this.target, (Activity) this.owner, dialogInterface);
                return;
        }
    }
}
