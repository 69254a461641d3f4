package com.weather.widget;

import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;

/** Hands a loaded forecast to the view that shows it, on the view's thread. Kind 2: the sidebar. */
public final class ForecastRunnable implements Runnable {
    private final Object view;
    private final ForecastList forecastList;
    private final int kind;
    private final WeatherData weather;

    public ForecastRunnable(Object view, ForecastList forecastList, int kind, WeatherData weather) {
        this.view = view;
        this.forecastList = forecastList;
        this.kind = kind;
        this.weather = weather;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((SidebarLayoutCustom) view).updateForecast(forecastList, weather);
        }
    }
}
