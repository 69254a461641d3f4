package util;

import com.weather.widget.ForecastList;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background work of the launcher's widgets. */
public final class ControlCenterUtil {
    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Runs task off the UI thread. The second argument is unused. */
    public static void execute(Runnable task, Object unused) {
        executor.execute(task);
    }

    /** The hourly and daily forecast of the place with this key from the weather server, or null. */
    public static ForecastList loadForecast(String locationKey, WeatherData data) {
        String url = WidgetWeatherActivity.serverUrl(null);
        if (locationKey == null || url == null) return null;
        try {
            return ForecastList.parse(WidgetWeatherActivity.httpGet(url + "forecast?city=" + URLEncoder.encode(locationKey, "UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    /** Deletes the file or folder at path, with all below it. */
    public static void deletePath(android.content.Context context, String path) {
        com.lib.request.PrefUtils.deleteDir(new java.io.File(path));
    }

    /** Keeps the brightness level (0 to 100) that the control centre panel with this id was left at. */
    public static void save(int panelId, int level) {
        com.model.creative.launcher.LauncherApplication.getContext().getSharedPreferences("control_center_pref", android.content.Context.MODE_PRIVATE)
                .edit().putInt("brightness_level_" + panelId, level).apply();
    }

    /** Gives a light store page dark status bar icons. */
    public static void setup(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
