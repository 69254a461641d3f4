package com.weather.widget;

/** Current conditions of one place, with temperatures already carrying their unit ("22°C"). */
public class WeatherData {
    public String cityName;
    public String country;
    public String currentTemp;
    public String highTemp;
    public String lowTemp;
    public String description;
    /** Index into ForecastList.getWeatherIcons(). */
    public int iconCode = -1;

    /** Throws ArrayIndexOutOfBoundsException for an unknown condition. */
    public int getIconResource() {
        return ForecastList.getWeatherIcons()[iconCode];
    }
}
