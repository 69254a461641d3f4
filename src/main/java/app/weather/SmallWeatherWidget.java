package app.weather;

import android.content.Context;
import android.widget.TextView;

import com.ixlevia.widget.ClickActionDispatcher;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherListener;
import com.weather.widget.WidgetWeatherActivity;

import app.widget.BaseClockWidget;

/** A small weather widget: the city and its temperature now; a tap opens the weather screen. */
public class SmallWeatherWidget extends BaseClockWidget implements WeatherListener {
    public TextView weatherText;

    public SmallWeatherWidget(Context context) {
        super(context);
        setOnClickListener(new ClickActionDispatcher(this, 17));
    }

    /** On the screen, it shows the saved weather and is told of new weather. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetWeatherActivity.addListener(this);
        show(WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getSavedWeather(getContext()), null));
    }

    @Override
    protected void onDetachedFromWindow() {
        WidgetWeatherActivity.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void initViews() {
        super.initViews();
        weatherText = new TextView(getContext());
        weatherText.setTextSize(20);
        tintedText.add(weatherText);
        widgetContainer.addView(weatherText);
    }

    /** Told on the thread that fetched the weather. */
    @Override
    public void onUpdated(WeatherData weather) {
        post(() -> show(weather));
    }

    void show(WeatherData weather) {
        weatherText.setText(weather != null ? weather.cityName + " " + weather.currentTemp : getResources().getString(com.model.creative.launcher.R.string.accu_sdk_no_data));
    }
}
