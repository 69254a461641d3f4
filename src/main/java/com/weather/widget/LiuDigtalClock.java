package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextClock;
import android.widget.ViewFlipper;

/** A digital clock widget with several clock faces (its children); a tap shows the next face. */
public class LiuDigtalClock extends ViewFlipper {
    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code (no layout children): the time, then the time with the date.
        if (attrs == null) {
            addFace("HH:mm", "h:mm");
            addFace("HH:mm\nEEE, MMM d", "h:mm a\nEEE, MMM d");
            setOnClickListener(new app.screens.ActionClickListener(this, 3));
        }
    }

    void addFace(String format24, String format12) {
        TextClock face = new TextClock(getContext());
        face.setFormat24Hour(format24);
        face.setFormat12Hour(format12);
        face.setTextSize(40f);
        face.setTextColor(0xFFFFFFFF);
        face.setGravity(android.view.Gravity.CENTER);
        addView(face);
    }

    public static void onClicked(LiuDigtalClock clock, View v) {
        clock.showNext();
    }
}
