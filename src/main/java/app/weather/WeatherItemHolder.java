package app.weather;

import android.view.View;

import com.ixlevia.widget.ClickActionDispatcher;
import com.weather.widget.WidgetWeatherActivity;

import com.model.creative.launcher.Launcher;

import app.frame.WeatherAdapter;

/** A day row of the forecast: a tap opens the weather screen through the launcher (ClickActionDispatcher kind 17). */
public class WeatherItemHolder extends app.frame.WeatherItemHolder {
    public final Launcher launcher = WidgetWeatherActivity.launcherRef.get();

    public WeatherItemHolder(WeatherAdapter adapter, View itemView) {
        super(adapter, itemView);
        itemView.setOnClickListener(new ClickActionDispatcher(this, 17));
    }
}
