package com.extra.preferencelib.preferences.colorpicker;

import android.view.View;

/**
 * Click listener of a row part that has no action of its own: it takes the tap, so the tap does
 * not reach the views under the row.
 */
public final class ColorPickerClickListener implements View.OnClickListener {
    public final int kind;

    public ColorPickerClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
