/*
 * Keeps the picker, the swatch and the hex field on one colour. After inflation it registers as
 * the picker's listener and as the hex field's text watcher, and sets a RingDrawable as the swatch
 * background. showColor pushes a colour to the swatch and the text. Typed hex goes back through
 * afterTextChanged to the picker and the swatch. The updating flag keeps showColor's own setText
 * from re-entering that path.
 */
package com.android.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.model.creative.launcher.R;

import java.util.Locale;

import app.drawable.ring.RingDrawable;

/**
 * The custom colour dialog's content: the picker, a swatch of the colour, and, while showHex is
 * set, the colour as hex text that can also be typed.
 */
public class ColorPickerLayout extends LinearLayout implements TextWatcher {
    public ColorPickerView picker;
    public RingDrawable swatchDrawable;
    public EditText hexText;
    public boolean showHex = true;
    public int color = Color.WHITE;
    boolean updating;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        picker = findViewById(R.id.color_picker_view);
        picker.listener = this;
        hexText = findViewById(R.id.color_picker_hex);
        hexText.addTextChangedListener(this);
        // swatchDrawable must exist before showColor or afterTextChanged run, since both use it.
        // Its first colour is the current color field.
        swatchDrawable = new RingDrawable(getResources(), color, 0);
        View swatch = findViewById(R.id.color_picker_swatch);
        swatch.setBackground(swatchDrawable);
    }

    /** Shows a colour in the swatch and, as #AARRGGBB or #RRGGBB, in the hex text. */
    public void showColor(int color) {
        this.color = color;
        swatchDrawable.color = color;
        swatchDrawable.innerPaint.setColor(color);
        swatchDrawable.invalidateSelf();
        updating = true;
        // With alpha shown, 0x80FF0000 prints as #80FF0000. Without alpha, the mask drops the top
        // byte, so it prints #FF0000.
        hexText.setText(picker.showAlpha ? String.format(Locale.US, "#%08X", color) : String.format(Locale.US, "#%06X", color & 0xFFFFFF));
        updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only 7 or 9 characters (#RRGGBB or #AARRGGBB) are parsed, so partial typing is skipped.
        // A bad string throws IllegalArgumentException, which is caught, leaving color at its last
        // valid value.
        if (updating || (s.length() != 7 && s.length() != 9)) return;
        try {
            color = Color.parseColor(s.toString());
            picker.setColor(color, false);
            swatchDrawable.color = color;
            swatchDrawable.innerPaint.setColor(color);
            swatchDrawable.invalidateSelf();
        } catch (IllegalArgumentException ignored) {
        }
    }
}
