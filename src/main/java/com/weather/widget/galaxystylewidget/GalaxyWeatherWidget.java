package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherListener;
import com.weather.widget.WidgetWeatherActivity;

import app.actions.ActionClickListener;

/**
 * The Galaxy-style weather widget: the saved weather's city and temperature, or that there is no
 * weather; new weather shows as it is fetched. A tap opens the weather screen.
 */
public class GalaxyWeatherWidget extends LinearLayout implements WeatherListener {
    public final TextView cityView;
    public final TextView tempView;

    public GalaxyWeatherWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        cityView = new TextView(context);
        tempView = new TextView(context);
        addView(cityView);
        addView(tempView);
        show();
        setOnClickListener(new ActionClickListener(this, 1));
    }

    void show() {
        WeatherData data = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getSavedWeather(getContext()), null);
        cityView.setText(data == null ? getResources().getString(R.string.accu_sdk_no_data) : data.cityName);
        tempView.setText(data == null ? "" : data.currentTemp);
    }

    /** Told on the thread that fetched the weather. */
    @Override
    public void onUpdated(WeatherData weather) {
        post(this::show);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetWeatherActivity.addListener(this);
        show();
    }

    @Override
    protected void onDetachedFromWindow() {
        WidgetWeatherActivity.removeListener(this);
        super.onDetachedFromWindow();
    }
}
