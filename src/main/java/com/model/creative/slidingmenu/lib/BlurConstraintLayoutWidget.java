package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A sidebar card over the blurred wallpaper: its text is dark over a light wallpaper and white
 * over a dark one, its content slightly translucent; parts of it can fold open.
 */
public class BlurConstraintLayoutWidget extends ConstraintLayout {
    public boolean darkText = true;

    public BlurConstraintLayoutWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh(boolean darkText) {
        this.darkText = darkText;
    }

    public int getTextColor() {
        return darkText ? 0xFF202020 : 0xFFFFFFFF;
    }

    public float getContentAlpha() {
        return 0.6f;
    }

    /** Shows or hides a foldable part of the card. */
    public void expandView(View view, boolean expand) {
        view.setVisibility(expand ? View.VISIBLE : View.GONE);
    }
}
