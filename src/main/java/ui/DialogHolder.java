package ui;

import android.app.Dialog;

/** Hands a dialog to a task that closes it later (UiTaskRunnable's default kind). */
public final class DialogHolder {
    public final Dialog dialog;

    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
