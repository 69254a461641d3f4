package com.weather.widget;

/** Told when new weather has been saved. */
public interface WeatherListener {
    void onUpdated(WeatherData weather);
}
