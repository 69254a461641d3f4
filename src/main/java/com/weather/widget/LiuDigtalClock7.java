/*
 * Shows the current time and a weather icon side by side. While attached, it is registered for
 * time changes and new weather, and detaching undoes both. Each weather update is posted to the UI
 * thread, which sets the icon and schedules stopIconTask three seconds later.
 */
package com.weather.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.widget.views.SVGImageView;

import app.task.TaskRunner;
import time.TimeListener;
import time.TimeReceiver;

/**
 * Digital clock with the weather beside it. A new weather icon plays its animation, if it has
 * one, for three seconds.
 */
public class LiuDigtalClock7 extends LinearLayout implements TimeListener, WeatherListener {
    public final TextView timeView;
    public final SVGImageView weatherIconIv;
    public final TaskRunner stopIconTask = new TaskRunner(this, 3);

    public LiuDigtalClock7(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        timeView = new TextView(context);
        timeView.setTextSize(40);
        addView(timeView);
        weatherIconIv = new SVGImageView(context);
        // The size is 48dp in pixels; at density 2.0 the icon is 96×96 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(weatherIconIv, new LayoutParams(size, size));
    }

    /** Shows the icon and stops its animation three seconds on. */
    public void showWeatherIcon(Drawable icon) {
        weatherIconIv.setImageDrawable(icon);
        if (icon instanceof Animatable) {
            ((Animatable) icon).start();
        }
        // Dropping a pending stop first means a second icon within three seconds restarts the
        // countdown, so the earlier post cannot stop it early.
        removeCallbacks(stopIconTask);
        postDelayed(stopIconTask, 3000L);
    }

    /**
     * Null weather shows the not-available icon; otherwise the icon comes from the weather's code.
     */
    @Override
    public void onUpdated(WeatherData weather) {
        // Told on the thread that fetched the weather.
        post(() -> showWeatherIcon(getResources().getDrawable(weather == null ? com.model.creative.launcher.R.drawable.weather_na_dark_new : weather.getIconResource(), null)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fills in the time now instead of waiting for the first change notification.
        onTimeChange();
        TimeReceiver.register(getContext(), this);
        WidgetWeatherActivity.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        TimeReceiver.unregister(this);
        WidgetWeatherActivity.removeListener(this);
        // Drops a pending stop so that it does not run on a detached view.
        removeCallbacks(stopIconTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeChange() {
        // The 12-hour pattern "hh:mm" shows 9:05 pm as "09:05", with no AM/PM marker.
        timeView.setText(DateFormat.format(DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm", System.currentTimeMillis()));
    }
}
