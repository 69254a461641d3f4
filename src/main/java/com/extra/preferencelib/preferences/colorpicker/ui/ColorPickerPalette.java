package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.actions.DispatchClickListener;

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
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int color : colors) {
            View swatch = swatch(color, size);
            swatch.setOnClickListener(v -> listener.onColorSelected(color));
        }
        customSwatch = swatch(0xFFBDBDBD, size);
        customSwatch.setOnClickListener(new DispatchClickListener(this, 8));
    }

    View swatch(int color, int size) {
        View swatch = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        swatch.setBackground(circle);
        addView(swatch, new LayoutParams(size, size));
        return swatch;
    }
}
