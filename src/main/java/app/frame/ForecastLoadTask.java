package app.frame;

import com.weather.widget.ForecastList;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import util.ControlCenterUtil;

/** Loads the forecast for the saved weather off the main thread, then shows both on the hourly widget. */
public final class ForecastLoadTask implements Runnable {
    public final Object owner;
    public final WeatherData weather;
    public final HourlyForecastWidget widget;

    public ForecastLoadTask(Object owner, WeatherData weather, HourlyForecastWidget widget) {
        this.owner = owner;
        this.weather = weather;
        this.widget = widget;
    }

    @Override
    public void run() {
        String locationKey = WidgetWeatherActivity.getLocationKey(WidgetWeatherActivity.getLocationInfo(widget.getContext()));
        ForecastList forecast = ControlCenterUtil.loadForecast(locationKey, weather);
        widget.post(() -> widget.updateForecast(forecast, weather));
    }
}
