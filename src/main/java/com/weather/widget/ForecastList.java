/*
 * Turns the weather server's forecast JSON into one ForecastList. parse walks the optional
 * "hourly" and "daily" arrays in order, builds a ForecastItem or a DailyForecast for each entry,
 * and appends it to the matching list. Condition codes stay as raw indices, and getWeatherIcons
 * maps them to drawables.
 */
package com.weather.widget;

import com.model.creative.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.frame.DailyForecast;

/** The hourly and daily forecast of one place, as the weather server sends it (°F). */
public class ForecastList {
    /** The place the forecast is for, when it is known. */
    public String city;
    public String country;
    /**
     * Filled by parse in array order, and left empty, not null, when the JSON has no such array.
     */
    public ArrayList<ForecastItem> hourlyForecasts = new ArrayList<>();
    public ArrayList<DailyForecast> dailyForecasts = new ArrayList<>();

    /** Condition icons, indexed by the server's condition code. */
    public static int[] getWeatherIcons() {
        // A new array on each call with seven icons, so valid codes are 0 to 6; code 3, for
        // example, gives the rain icon.
        return new int[]{R.drawable.weather_sunny, R.drawable.weather_partly_cloudy, R.drawable.weather_cloudy,
                R.drawable.weather_rain, R.drawable.weather_snow, R.drawable.weather_storm, R.drawable.weather_fog};
    }

    /**
     * Throws JSONException for text that is not an object, or for an entry that lacks "time" or a
     * temperature key; a missing "code" gives -1.
     */
    public static ForecastList parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        ForecastList list = new ForecastList();
        JSONArray hourly = o.optJSONArray("hourly");
        for (int i = 0; hourly != null && i < hourly.length(); i++) {
            JSONObject h = hourly.getJSONObject(i);
            ForecastItem item = new ForecastItem();
            item.time = h.getLong("time");
            // Keeps the double's text, so 72 becomes "72.0".
            item.temperature = String.valueOf(h.getDouble("temp"));
            item.iconCode = h.optInt("code", -1);
            list.hourlyForecasts.add(item);
        }
        JSONArray daily = o.optJSONArray("daily");
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; daily != null && i < daily.length(); i++) {
            JSONObject d = daily.getJSONObject(i);
            DailyForecast day = new DailyForecast();
            // The server's epoch seconds become milliseconds, then a short day name in the device
            // locale.
            day.day = dayName.format(new Date(d.getLong("time") * 1000L));
            day.high = String.valueOf(d.getDouble("high"));
            day.low = String.valueOf(d.getDouble("low"));
            day.iconIndex = d.optInt("code", -1);
            list.dailyForecasts.add(day);
        }
        return list;
    }
}
