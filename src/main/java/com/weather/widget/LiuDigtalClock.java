package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/** A digital clock widget with several clock faces (its children); a tap shows the next face. */
public class LiuDigtalClock extends ViewFlipper {
    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onClicked(LiuDigtalClock clock, View v) {
        clock.showNext();
    }
}
