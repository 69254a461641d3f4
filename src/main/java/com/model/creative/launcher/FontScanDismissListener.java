/*
 * Stops the user font scan when its dialog is dismissed, whether by a button, back or cancel, so
 * the scan does not keep going after the dialog is gone.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

import com.model.creative.launcher.data.UserFonts;

public final class FontScanDismissListener implements DialogInterface.OnDismissListener {
    public final UserFonts userFonts;

    public FontScanDismissListener(UserFonts userFonts) {
        this.userFonts = userFonts;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.userFonts.StopScaning();
    }
}
