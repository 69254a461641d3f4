/*
 * Builds a row of round swatches inside a LinearLayout, one per given colour plus a grey custom
 * one. A tap on a colour swatch goes through Delegate.onColorSelected, which records the choice
 * before calling the listener.
 */
package com.android.colorpicker.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.actions.DispatchClickListener;

/** A colour palette: one swatch per colour and a "custom" swatch that opens the custom colour dialog. */
public class ColorPickerPalette extends LinearLayout {

    /** Who the palette picks for, and with what. */
    public static class Delegate {
        public final Activity activity;
        public final Resources resources;
        public boolean alphaEnabled;
        public int selectedColor;
        public OnColorSelectedListener listener;

        /**
         * Resources are read from the activity once, here, so activity must not be null.
         */
        public Delegate(Activity activity, boolean alphaEnabled, int selectedColor, OnColorSelectedListener listener) {
            this.activity = activity;
            this.resources = activity.getResources();
            this.alphaEnabled = alphaEnabled;
            this.selectedColor = selectedColor;
            this.listener = listener;
        }

        public void onColorSelected(int color) {
            // Recorded first, so selectedColor is current even when no listener is set.
            selectedColor = color;
            if (listener != null) listener.onColorSelected(color);
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public final Delegate delegate;
    public final View customSwatch;

    public ColorPickerPalette(Delegate delegate, int[] colors) {
        super(delegate.activity);
        this.delegate = delegate;
        // 40 dp in pixels, truncated: a density of 1.5 gives 60 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int color : colors) {
            // Each lambda captures its own loop colour, so each swatch reports the colour it
            // shows.
            swatch(this, color, size).setOnClickListener(v -> delegate.onColorSelected(color));
        }
        // Added after the loop, so the custom swatch ends the row.
        customSwatch = swatch(this, 0xFFBDBDBD, size);
        customSwatch.setOnClickListener(new DispatchClickListener(this, 9));
    }

    /** Adds a round swatch of color, size px across, to palette. */
    public static View swatch(LinearLayout palette, int color, int size) {
        View swatch = new View(palette.getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        swatch.setBackground(circle);
        // The same size both ways, so the oval background draws as a circle.
        palette.addView(swatch, new LayoutParams(size, size));
        return swatch;
    }
}
