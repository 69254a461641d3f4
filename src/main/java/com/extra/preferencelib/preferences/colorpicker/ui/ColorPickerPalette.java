/*
 * A LinearLayout of colour swatches: the constructor makes one swatch per given colour, each
 * reporting its colour on tap, then a grey custom swatch whose click goes through
 * DispatchClickListener kind 8.
 */
package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.actions.DispatchClickListener;

import static com.android.colorpicker.ui.ColorPickerPalette.swatch;

/** A colour preference's palette: one swatch per colour and a last "custom" swatch for any colour. */
public class ColorPickerPalette extends LinearLayout {
    public interface OnColorSelectedListener {
        void onColorSelected(int color);

        void onCustomColorClick();
    }

    public final OnColorSelectedListener listener;
    public View customSwatch;

    public ColorPickerPalette(Context context, int[] colors, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        // 40 dp in pixels, e.g. 80 px at density 2.0.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int color : colors) {
            View swatch = swatch(this, color, size);
            // Each lambda captures its own loop colour, so a tap reports exactly that swatch's
            // colour.
            swatch.setOnClickListener(v -> listener.onColorSelected(color));
        }
        customSwatch = swatch(this, 0xFFBDBDBD, size);
        customSwatch.setOnClickListener(new DispatchClickListener(this, 8));
    }
}
