/*
 * Runs the weather screen, the sidebar's hourly card and the home-screen weather widgets against a
 * local weather server that the setup seeds with one place and pins to a fixed clock. The setup
 * saves the city and the server address in the widget prefs, so every fetch in a test reaches that
 * server. Some tests call the static fetch, parse and conversion helpers directly. Others build
 * the launcher with its widgets, drive the weather screen and check that each view follows the
 * saved weather, including after a failed fetch. settle is called between steps so background
 * fetches and their UI updates finish before the assertions.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.SamsungWeatherClockView;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.weather.server.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.frame.HourlyForecastWidget;
import app.frame.SidebarWidgetContainer;
import util.ControlCenterUtil;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    WeatherServer server;
    Context context;
    /**
     * Midnight of the current day in epoch seconds; every observation time and the pinned server
     * clock are offsets from it.
     */
    long day;

    /** Berlin: two days of hourly observations, 50.6 °F at midnight rising 1 °F an hour; rain from noon. */
    @Before
    public void startServer() throws Exception {
        // The port the server actually listens on is read back with port() when the URL is saved
        // below.
        server = new WeatherServer(0);
        // Integer division drops the part of the day already gone: 1,700,000,000 s gives 19,675
        // whole days, times 86,400 = 1,699,920,000, that day's midnight.
        day = System.currentTimeMillis() / 1000L / 86400L * 86400L;
        // The server's clock is fixed at 9:01, so the 9:00 observation counts as current and the
        // hourly forecast starts at 10:00.
        server.now = () -> day + 9 * 3600 + 60;
        // h % 24 makes both days repeat one curve, from 50.6 °F at 0:00 to 73.6 °F at 23:00.
        server.put(place("Berlin", h -> 50.6 + h % 24));
        context = RuntimeEnvironment.getApplication();
        // Fetches read the city and server URL from these prefs, which is how they reach the local
        // server.
        context.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit()
                .putString("city", "Berlin").putString("server_url", "http://localhost:" + server.port()).apply();
    }

    /** A place with two days of hourly observations from midnight, at temp(hour) °F; rain from noon. */
    JsonObject place(String name, java.util.function.IntToDoubleFunction temp) {
        JsonObject place = new JsonObject();
        place.addProperty("key", name);
        place.addProperty("name", name);
        JsonArray hourly = new JsonArray();
        for (int h = 0; h < 48; h++) {
            JsonObject o = new JsonObject();
            // Times are epoch seconds, one hour apart, starting at the day's midnight.
            o.addProperty("time", day + h * 3600L);
            o.addProperty("temp", temp.applyAsDouble(h));
            // Hours 0 to 11 of each day get code 0 and "Sunny"; hours 12 to 23 get code 3 and
            // "Rain".
            o.addProperty("code", h % 24 < 12 ? 0 : 3);
            o.addProperty("text", h % 24 < 12 ? "Sunny" : "Rain");
            hourly.add(o);
        }
        place.add("hourly", hourly);
        return place;
    }

    Launcher launcher;
    GalaxyWeatherWidget galaxy;
    SamsungWeatherClockView clock;
    app.weather.SmallWeatherWidget small;

    /** The home screen with the galaxy, weather clock and small weather widgets, its sidebar open on the weather card. */
    HourlyForecastWidget openWeatherCards() {
        // The sidebar configuration must be saved before the launcher is built so that its first
        // container holds the weather card.
        context.getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "weather").apply();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        galaxy = (GalaxyWeatherWidget) launcher.addWorkspaceWidget("galaxy_weather");
        clock = (SamsungWeatherClockView) launcher.addWorkspaceWidget("weather_clock");
        small = (app.weather.SmallWeatherWidget) launcher.addWorkspaceWidget("weather");
        launcher.mSidebar.open();
        // The card is the first widget of the sidebar's first container.
        return (HourlyForecastWidget) ((SidebarWidgetContainer) launcher.mSidebar.tableContainer.getChildAt(0)).widgets.get(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fetchSavesTheServersWeatherInTheChosenUnit() {
        context.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().putString("unit", "C").apply();
        WidgetWeatherActivity.fetchWeather(context);
        // Reads back what the fetch saved instead of its return value, so this checks the stored
        // copy.
        WeatherData data = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getSavedWeather(context), null);
        assertEquals("Berlin", data.cityName);
        // (59.6 − 32) × 5/9 = 15.3, shown as 15; the same formula gives 23.1 and 10.3 for the high
        // and low below.
        assertEquals("15°C", data.currentTemp);   // 59.6 °F at 9:00
        assertEquals("23°C", data.highTemp);      // 73.6 °F at 23:00
        assertEquals("10°C", data.lowTemp);       // 50.6 °F at 0:00
        assertEquals("Sunny", data.description);
        assertEquals(R.drawable.weather_sunny, data.getIconResource());
    }

    @Test
    public void forecastHoldsTheHoursAfterNowAndEachDay() {
        // Its result is discarded; the call is made before the forecast loads.
        WidgetWeatherActivity.serverUrl(context);
        // The key is given in lower case although the place was stored as "Berlin".
        ForecastList list = ControlCenterUtil.loadForecast("berlin", null);
        // The first hourly entry is 10:00, the first full hour after the pinned 9:01.
        assertEquals(day + 10 * 3600, list.hourlyForecasts.get(0).time);
        // 50.6 + 10 = 60.6, kept in °F because no unit was saved.
        assertEquals("60.6", list.hourlyForecasts.get(0).temperature);
        // 38 of the 48 hours come after now (10:00 today through 23:00 tomorrow), but only 24 are
        // listed.
        assertEquals(24, list.hourlyForecasts.size());
        assertEquals(2, list.dailyForecasts.size());
        // The first day's high is its 23:00 reading, 50.6 + 23.
        assertEquals("73.6", list.dailyForecasts.get(0).high);
    }

    @Test
    public void weatherScreenListsTheDaysInCelsius() throws Exception {
        context.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().putString("unit", "C").apply();
        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        // The screen starts its fetch when it opens; settle lets that fetch finish and its result
        // reach the views.
        settle();
        assertEquals("Berlin", text(activity, R.id.weather_city));
        RecyclerView list = activity.findViewById(R.id.weather_daily_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView has no child rows, and getChildAt(0)
        // would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // List rows show the number and degree sign without the unit letter, unlike the "15°C"
        // headline.
        assertEquals("23°", ((TextView) list.getChildAt(0).findViewById(R.id.OSClockWidgetWeather_highTemperatureTextView)).getText().toString());
        assertEquals("10°", ((TextView) list.getChildAt(0).findViewById(R.id.OSClockWidgetWeather_lowTemperatureTextView)).getText().toString());
    }

    static void settle() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // Puts a marker task on the app's executor, waits up to 10 seconds for it, and ignores the
        // timeout, then drains the main looper so results posted back to the UI are applied.
        ControlCenterUtil.execute(done::countDown, null);
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real PathMeasure for the refresh spin's sampled curve
    public void theChosenPlaceAndUnitAreFetchedTheCardsFollowAndAFailureShowsWhole() throws Exception {
        // With no city saved, the widgets first show the no-data text.
        context.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().remove("city").apply();
        HourlyForecastWidget card = openWeatherCards();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.accu_sdk_no_data), galaxy.cityView.getText().toString());
        card.widgetContainer.performClick();
        // Tapping the card starts the weather screen; the recorded intent is used to build that
        // activity.
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Typing a place and picking °C are expected to trigger a fetch on their own, without a
        // submit.
        screen.placeView.setText("Berlin");
        screen.unitGroup.check(R.id.weather_unit_c);
        settle();
        assertEquals("15°C", text(screen, R.id.weather_temp));
        // The sidebar card shows the rounded °C value without the unit letter.
        assertEquals("15°", card.temperatureText.getText().toString());
        assertEquals("Berlin", galaxy.cityView.getText().toString());
        assertEquals(R.drawable.weather_sunny, shadowOf(clock.weatherIcon.getDrawable()).getCreatedFromResId());
        assertTrue(small.weatherText.getText().toString().startsWith("Berlin"));
        // The home screen loads again: its new small widget shows the saved weather, and the one it left is no longer told.
        com.model.creative.launcher.LauncherAppState.getInstance(launcher).getModel().startLoader();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the view the reload made for the same workspace item, by the old widget's item id.
        app.weather.SmallWeatherWidget again = (app.weather.SmallWeatherWidget) launcher.mWorkspace.getViewForTag(com.model.creative.launcher.LauncherModel
                .sBgDataModel.itemsIdMap.get(((com.model.creative.launcher.ItemInfo) small.getTag()).id));
        assertEquals(small.weatherText.getText().toString(), again.weatherText.getText().toString());
        // The replaced widget must no longer be among the listeners told about new weather.
        assertFalse(WidgetWeatherActivity.listeners.contains(small));
        small.performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        screen.refreshView.performClick();
        // The refresh spin's curve passes 0.80 at half time, within 0.01.
        assertEquals(0.80f, screen.refreshView.getAnimation().getInterpolator().getInterpolation(0.5f), 0.01f);
        settle();

        screen.placeView.setText("Atlantis");
        // Submitting through the keyboard's done action fetches the unknown place.
        screen.placeView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertEquals(context.getString(R.string.accu_sdk_no_data), text(screen, R.id.weather_city));
        // After the failure, the temperature is empty and the daily list has no rows.
        assertEquals("", text(screen, R.id.weather_temp));
        assertEquals(0, screen.adapter.getItemCount());
    }

    @Test
    public void aFailedFetchLeavesNoWeatherOnTheCardOrTheWidgets() throws Exception {
        // Saves good weather first, so the later failure has something on the card and widgets to
        // replace.
        WidgetWeatherActivity.fetchWeather(context);
        HourlyForecastWidget card = openWeatherCards();
        settle();
        card.widgetContainer.performClick();
        WidgetWeatherActivity screen = Robolectric.buildActivity(WidgetWeatherActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Stopping the server makes the refresh that follows fail.
        server.stop();
        screen.refreshView.performClick();
        settle();
        String none = context.getString(R.string.accu_sdk_no_data);
        assertEquals(none, text(screen, R.id.weather_city));
        assertEquals(none, card.titleText.getText().toString());
        assertEquals(none, galaxy.cityView.getText().toString());
        assertEquals(none, small.weatherText.getText().toString());
        // The clock falls back to its not-available icon.
        assertEquals(R.drawable.weather_na_dark_new, shadowOf(clock.weatherIcon.getDrawable()).getCreatedFromResId());
    }

    /** The sidebar's hourly slots in °C convert each hour's °F, then round: 23.6 °F is -5°, not -4°. */
    @Test
    public void theSidebarsHourlySlotsInCelsiusAreConvertedThenRounded() throws Exception {
        // Every hour of this place is 23.6 °F.
        server.put(place("Oslo", h -> 23.6));
        context.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().putString("city", "Oslo").putString("unit", "C").apply();
        WidgetWeatherActivity.fetchWeather(context);
        HourlyForecastWidget card = openWeatherCards();
        settle();
        // Converting first gives (23.6 − 32) × 5/9 = −4.67, which rounds to −5; rounding first to
        // 24 °F would give −4.44, shown as −4.
        assertEquals("-5°", ((app.frame.HourlySlot) card.hourlySlots.get(0)).tempText.getText().toString());
    }

    @Test
    public void unknownPlaceOrBadDataGivesNoWeather() {
        context.getSharedPreferences(WidgetWeatherActivity.PREFS, 0).edit().putString("city", "Atlantis").apply();
        // A city the server does not know gives a null fetch result.
        assertNull(WidgetWeatherActivity.fetchWeather(context));
        // JSON whose city is a number parses to null instead of throwing.
        assertNull(WidgetWeatherActivity.parseWeather("{\"city\":1}", null));
        // (30 − 32) × 5/9 = −1.11, shown as "-1"; text that is not a number is passed through
        // unchanged.
        assertEquals("-1", WidgetWeatherActivity.toCelsius("30"));
        assertEquals("n/a", WidgetWeatherActivity.toCelsius("n/a"));
    }
}
