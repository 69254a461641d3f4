package com.model.creative.launcher;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * On dialog cancel, shows the A-Z sort toast only if the shared noClassify flag is set.
 */
final class Launcher$26 implements DialogInterface.OnCancelListener {
    final Launcher launcher;
    /**
     * A one-element array, so code holding the same array can set the flag after this listener is
     * built.
     */
    final boolean[] noClassify;

    public Launcher$26(Launcher launcher, boolean[] noClassify) {
        this.launcher = launcher;
        this.noClassify = noClassify;
    }

    public final void onCancel(DialogInterface dialog) {
        if(this.noClassify[0]) {
            Toast.makeText(this.launcher, "Now it\'s A-Z sort.", 1).show();
        }
    }
}
