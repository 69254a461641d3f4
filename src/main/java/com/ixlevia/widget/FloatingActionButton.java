package com.ixlevia.widget;

import android.content.Context;
import android.widget.ImageButton;

/**
 * A mini button of the floating action menu. It waits hidden until the menu opens; its label, if
 * it has one, is the view kept under the tag R.id.mrl_ripple_animation.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    /** Shows the button, growing it from nothing. */
    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        setScaleX(0f);
        setScaleY(0f);
        animate().scaleX(1f).scaleY(1f).setDuration(200L).start();
    }
}
