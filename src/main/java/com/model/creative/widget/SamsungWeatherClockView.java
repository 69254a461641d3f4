package com.model.creative.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherListener;
import com.weather.widget.WidgetWeatherActivity;

import app.actions.ActionClickListener;
import app.actions.DispatchClickListener;
import app.task.ActionRunnable;
import app.task.UiTaskRunnable;
import time.TimeListener;
import time.TimeReceiver;

/**
 * The Samsung-style clock with the saved weather's icon; the clock and the icon open the weather
 * screen. While attached it is redrawn (UiTaskRunnable kind 15) at each time broadcast, and new
 * weather makes its icon pulse for three seconds (ActionRunnable kind 8 ends that).
 */
public class SamsungWeatherClockView extends LinearLayout implements TimeListener, WeatherListener {
    public ValueAnimator animator;
    public final TextView timeView;
    public final ImageView weatherIcon;

    public SamsungWeatherClockView(Context context) {
        super(context);
        timeView = new TextView(context);
        weatherIcon = new ImageView(context);
        addView(timeView);
        addView(weatherIcon);
        setOnClickListener(new ActionClickListener(this, 8));
        weatherIcon.setOnClickListener(new DispatchClickListener(this, 12));
        refresh();
    }

    /** Shows the current time and the saved weather's icon (the "no data" icon without one). */
    public void refresh() {
        timeView.setText(DateFormat.getTimeFormat(getContext()).format(new java.util.Date()));
        WeatherData data = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getSavedWeather(getContext()), null);
        try {
            weatherIcon.setImageResource(data != null ? data.getIconResource() : R.drawable.weather_na_dark_new);
        } catch (Exception e) {
            weatherIcon.setImageResource(R.drawable.weather_na_dark_new);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeReceiver.register(getContext(), this);
        WidgetWeatherActivity.addListener(this);
        onTimeChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        TimeReceiver.unregister(this);
        WidgetWeatherActivity.removeListener(this);
        super.onDetachedFromWindow();
    }

    /** Told on the thread that fetched the weather. */
    @Override
    public void onUpdated(WeatherData weather) {
        post(() -> {
            refresh();
            animator = ValueAnimator.ofFloat(0.2f, 1f).setDuration(500L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> weatherIcon.setAlpha((float) a.getAnimatedValue()));
            animator.start();
            postDelayed(new ActionRunnable(this, 8), 3000L);
        });
    }

    @Override
    public void onTimeChange() {
        post(new UiTaskRunnable(this, 15));
    }

    @Override
    public void onDateChange() {
        onTimeChange();
    }
}
