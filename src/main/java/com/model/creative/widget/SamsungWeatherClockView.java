package com.model.creative.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

import app.actions.ActionClickListener;
import app.actions.DispatchClickListener;

/** The Samsung-style clock with a weather icon; the clock and the icon open the weather screen. */
public class SamsungWeatherClockView extends LinearLayout {
    public ValueAnimator animator;
    public final TextView timeView;
    public final ImageView weatherIcon;

    public SamsungWeatherClockView(Context context) {
        super(context);
        timeView = new TextView(context);
        weatherIcon = new ImageView(context);
        weatherIcon.setImageResource(R.drawable.weather_na_dark_new);
        addView(timeView);
        addView(weatherIcon);
        setOnClickListener(new ActionClickListener(this, 8));
        weatherIcon.setOnClickListener(new DispatchClickListener(this, 12));
        refresh();
    }

    /** Shows the current time. */
    public void refresh() {
        timeView.setText(DateFormat.getTimeFormat(getContext()).format(new java.util.Date()));
    }
}
