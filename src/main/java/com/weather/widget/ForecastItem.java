package com.weather.widget;

/** One hourly forecast: time in epoch seconds, temperature in °F without unit. */
public class ForecastItem {
    public long time;
    public String temperature;
    public int iconCode = -1;

    /** The condition's icon, or -1 when the item has none. */
    public int getIconResource() {
        int[] icons = ForecastList.getWeatherIcons();
        return iconCode >= 0 && iconCode < icons.length ? icons[iconCode] : -1;
    }
}
