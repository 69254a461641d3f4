package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.CopyOnWriteArrayList;

import app.frame.WeatherAdapter;
import app.task.UiTaskRunnable;
import util.ControlCenterUtil;

/**
 * The weather screen, and the weather module's statics: the saved weather, its parsing, the fetch
 * from the weather server (its address is the setting "server_url", this machine by default) and
 * the listeners told of new weather.
 */
public class WidgetWeatherActivity extends Activity {
    public static final String PREFS = "widget_weather_preference";
    static final CopyOnWriteArrayList<WeatherListener> listeners = new CopyOnWriteArrayList<>();
    static WeakReference<Launcher> launcherRef = new WeakReference<>(null);
    static String serverUrl;

    public WeatherAdapter adapter;
    /** The place and the current weather that the forecast (UiTaskRunnable kind 3) is loaded for. */
    public String locationName;
    public WeatherData weatherData;
    /** Shows the forecast that kind 3 sends with what 105. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 105) {
            isRefreshing = false;
            show(this.weatherData, (ForecastList) msg.obj);
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_weather);
        RecyclerView list = findViewById(R.id.weather_daily_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeatherAdapter(this, true);
        list.setAdapter(adapter);
        placeView = findViewById(R.id.weather_place);
        placeView.setText(getLocationInfo(this));
        placeView.setOnEditorActionListener((v, action, event) -> {
            requestWeather();
            return false;
        });
        unitGroup = findViewById(R.id.weather_unit);
        unitGroup.check("C".equals(prefs(this).getString("unit", "F")) ? R.id.weather_unit_c : R.id.weather_unit_f);
        unitGroup.setOnCheckedChangeListener((group, id) -> requestWeather());
        weatherData = parseWeather(getSavedWeather(this), null);
        show(weatherData, null);
        refreshView = findViewById(R.id.weather_refresh);
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setDuration(600);
        refreshAnimation.setInterpolator(new app.animation.bezier.BezierInterpolator());
        refreshView.setOnClickListener(new app.actions.DispatchClickListener(this, 2));
        refreshButton = refreshView;
        refreshView.post(new app.callback.DeferredTask(this, 4));
    }

    /** 1 while the shown weather is being refreshed from the server. */
    public int refreshMode;
    public boolean isRefreshing;
    public View refreshView;
    public Animation refreshAnimation;

    /** Shows the weather, then fetches it anew when this is a refresh. */
    public void showWeather(WeatherData data, Activity activity) {
        show(data, null);
        if (refreshMode == 1) {
            refreshMode = 0;
            requestWeather();
        }
    }

    /** The place and the unit (°C or °F) that the user chose on this screen. */
    public EditText placeView;
    public RadioGroup unitGroup;

    /**
     * Keeps the place and the unit chosen on this screen, then fetches the weather and its forecast
     * from the server in the background and shows them.
     */
    public void requestWeather() {
        boolean celsius = unitGroup.getCheckedRadioButtonId() == R.id.weather_unit_c;
        prefs(this).edit().putString("city", placeView.getText().toString().trim()).putString("unit", celsius ? "C" : "F").apply();
        adapter.convertTemps = celsius;
        ControlCenterUtil.execute(() -> {
            weatherData = parseWeather(fetchWeather(this), null);
            locationName = getLocationInfo(this);
            new UiTaskRunnable(this, 3).run();
        }, null);
    }

    /** Shows the weather, or that there is none (after a failed fetch) with nothing of the weather before. */
    void show(WeatherData data, ForecastList forecast) {
        if (isFinishing()) return;
        ((TextView) findViewById(R.id.weather_city)).setText(data == null ? getString(R.string.accu_sdk_no_data) : data.cityName);
        ((TextView) findViewById(R.id.weather_temp)).setText(data == null ? "" : data.currentTemp);
        ((TextView) findViewById(R.id.weather_desc)).setText(data == null ? "" : data.description + "  " + data.highTemp + "/" + data.lowTemp);
        ImageView icon = findViewById(R.id.weather_icon);
        try {
            icon.setImageResource(data != null ? data.getIconResource() : R.drawable.weather_na_dark_new);
        } catch (Exception e) {
            icon.setImageResource(R.drawable.weather_na_dark_new);
        }
        if (forecast != null || data == null) {
            adapter.items = forecast == null ? null : forecast.dailyForecasts;
            adapter.notifyDataSetChanged();
        }
    }

    public static void attachLauncher(Launcher launcher) {
        launcherRef = new WeakReference<>(launcher);
    }

    /** Opens this screen from a weather widget, through the attached launcher when there is one. */
    public static void openForWidget(View widget) {
        Context context = launcherRef.get() != null ? launcherRef.get() : widget.getContext();
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void addListener(WeatherListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(WeatherListener listener) {
        listeners.remove(listener);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The weather JSON saved by the last fetch, or null. */
    public static String getSavedWeather(Context context) {
        serverUrl(context);
        return prefs(context).getString("weather_json", null);
    }

    /** The place the user chose. */
    public static String getLocationInfo(Context context) {
        serverUrl(context);
        return prefs(context).getString("city", null);
    }

    /** The key the server knows the place by: its name, trimmed and lower case. */
    public static String getLocationKey(String locationInfo) {
        return TextUtils.isEmpty(locationInfo) ? null : locationInfo.trim().toLowerCase();
    }

    /** The weather server's address; the last one read is kept for calls that have no Context. */
    public static String serverUrl(Context context) {
        if (context != null) {
            String url = prefs(context).getString("server_url", context.getString(R.string.weather_server_url));
            serverUrl = url.endsWith("/") ? url : url + "/";
        }
        return serverUrl;
    }

    /**
     * Asks the server for the current weather of the chosen place in the chosen unit, saves it (none
     * when there is no place or the fetch fails) and tells the listeners. Returns the saved JSON, or null.
     */
    public static String fetchWeather(Context context) {
        String key = getLocationKey(getLocationInfo(context));
        String json = null;
        try {
            String unit = prefs(context).getString("unit", "F");
            if (key != null) json = httpGet(serverUrl(context) + "weather?city=" + URLEncoder.encode(key, "UTF-8") + "&unit=" + unit);
        } catch (IOException e) {
        }
        WeatherData data = parseWeather(json, null);
        if (data == null) json = null;
        prefs(context).edit().putString("weather_json", json).apply();
        for (WeatherListener l : listeners) l.onUpdated(data);
        return json;
    }

    public static String httpGet(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try {
            if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            c.disconnect();
        }
    }

    /** Reads the server's weather JSON; null for null or malformed input. */
    public static WeatherData parseWeather(String json, Object unused) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject o = new JSONObject(json);
            String unit = "°" + o.optString("unit", "F");
            WeatherData data = new WeatherData();
            data.cityName = o.getString("city");
            data.country = o.optString("country", "");
            data.currentTemp = Math.round(o.getDouble("temp")) + unit;
            data.highTemp = Math.round(o.getDouble("high")) + unit;
            data.lowTemp = Math.round(o.getDouble("low")) + unit;
            data.description = o.optString("text", "");
            data.iconCode = o.optInt("code", -1);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    /** Fahrenheit to Celsius, rounded; text that is no number comes back unchanged. */
    public static String toCelsius(String fahrenheit) {
        try {
            double f = Double.parseDouble(fahrenheit.replace("°F", "").replace("°", "").trim());
            return String.valueOf(Math.round((f - 32) * 5 / 9));
        } catch (Exception e) {
            return fahrenheit;
        }
    }

    /** The control that loads the weather again; DeferredTask kind 4 taps it. */
    public View refreshButton;
}
