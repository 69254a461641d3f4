package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import app.actions.ActionClickListener;

/** The Galaxy-style weather widget: the saved weather's city and temperature; a tap opens the weather screen. */
public class GalaxyWeatherWidget extends LinearLayout {
    public final TextView cityView;
    public final TextView tempView;

    public GalaxyWeatherWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        cityView = new TextView(context);
        tempView = new TextView(context);
        addView(cityView);
        addView(tempView);
        WeatherData data = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getSavedWeather(context), null);
        if (data != null) {
            cityView.setText(data.cityName);
            tempView.setText(data.currentTemp);
        }
        setOnClickListener(new ActionClickListener(this, 1));
    }
}
