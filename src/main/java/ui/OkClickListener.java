package ui;

import android.content.DialogInterface;

/** The OK button of an information dialog: it only closes the dialog. */
public final class OkClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
