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
 * The custom colour dialog's content: the picker (a), a swatch of the colour (c), and, while e is
 * set, the colour as hex text (d) that can also be typed. g is the colour shown.
 */
public class ColorPickerLayout extends LinearLayout implements TextWatcher {
    public ColorPickerView a;
    public RingDrawable c;
    public EditText d;
    public boolean e = true;
    public int g = Color.WHITE;
    boolean updating;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        a = findViewById(R.id.color_picker_view);
        a.listener = this;
        d = findViewById(R.id.color_picker_hex);
        d.addTextChangedListener(this);
        c = new RingDrawable(getResources(), g, 0);
        View swatch = findViewById(R.id.color_picker_swatch);
        swatch.setBackground(c);
    }

    /** Shows a colour in the swatch and, as #AARRGGBB or #RRGGBB, in the hex text. */
    public void b(int color) {
        g = color;
        c.color = color;
        c.innerPaint.setColor(color);
        c.invalidateSelf();
        updating = true;
        d.setText(a.x ? String.format(Locale.US, "#%08X", color) : String.format(Locale.US, "#%06X", color & 0xFFFFFF));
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
        if (updating || (s.length() != 7 && s.length() != 9)) return;
        try {
            g = Color.parseColor(s.toString());
            a.c(g, false);
            c.color = g;
            c.innerPaint.setColor(g);
            c.invalidateSelf();
        } catch (IllegalArgumentException ignored) {
        }
    }
}
