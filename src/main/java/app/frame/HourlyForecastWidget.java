/*
 * A launcher widget page that shows a city, the current temperature, a high/low range and a
 * description, plus six hourly slots, each with a time, an icon and a temperature. initViews
 * inflates the layout, wires the six slots and calls onUpdated, which reads the saved weather and
 * either passes it to a ForecastLoadTask or blanks the page through updateForecast(null, null).
 * updateForecast fills the slots from an hourly forecast list when one is given. Otherwise it
 * fills them from a per-hour estimate between the day's low and high, cached in hourlyTemps; that
 * cache is dropped whenever the unit or the city changes. onMeasure fits each text size to a fixed
 * share of the cell height, trims the padding, and grows contentHeight when the content needs more
 * room.
 */
package app.frame;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import util.ControlCenterUtil;
import app.widget.BaseClockWidget;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.R;
import com.model.creative.widget.OSWidgetContainer;
import com.weather.widget.ForecastItem;
import com.weather.widget.ForecastList;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherListener;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public final class HourlyForecastWidget extends BaseClockWidget implements WeatherListener {

    /**
     * Starts at the hourly_forecast layout, but initViews replaces it with forecast_3hour_4x2
     * before inflating, so only that second layout is ever inflated by this class.
     */
    public int layoutRes = R.layout.hourly_forecast;
    public TextView titleText;
    public TextView temperatureText;
    public TextView rangeText;
    public ImageView iconView;
    public TextView extraText;
    public ViewGroup container;
    public ImageView detailIcon;
    /**
     * Holds the six HourlySlot rows in screen order, left to right; both fill loops and onMeasure
     * walk them by index.
     */
    public ArrayList hourlySlots;
    public ImageView emptyIcon;

    /**
     * The page height that onMeasure reports: first the unconstrained height measured in
     * initViews, raised later by onMeasure if the sized content turns out taller.
     */
    public int contentHeight;
    /**
     * Records which unit the cached estimates in hourlyTemps were computed in, so a unit switch
     * can be detected and the cache cleared.
     */
    public boolean useCelsius;
    /**
     * Maps an hour of day (0 to 23) to an estimated whole-degree temperature; it is filled only
     * when no hourly forecast list is given.
     */
    public HashMap hourlyTemps;

    public HourlyForecastWidget(Context context) {
        super(context);
    }

    /**
     * Removes every 'C' and 'F' character, so "23°F" becomes "23°" and "°C" becomes "°"; null or
     * empty input is returned as it is.
     */
    public static String stripUnit(String s) {
        if (!TextUtils.isEmpty(s)) {
            return s.replace("C", "").replace("F", "");
        }
        return s;
    }

    @Override // app.widget.BaseClockWidget
    public final String getTitle() {
        return getResources().getString(R.string.os_hourly_forecast_title);
    }

    @Override // app.widget.BaseClockWidget
    public final void initViews() {
        super.initViews();
        // Must be set before the inflate below, which reads layoutRes.
        layoutRes = R.layout.forecast_3hour_4x2;
        hourlySlots = new ArrayList();
        hourlyTemps = new HashMap();

        LayoutInflater.from(launcher).inflate(layoutRes, widgetContainer, true);

        // Let the container match its parent in both directions
        OSWidgetContainer widgetContainer = this.widgetContainer;
        widgetContainer.childWidth = FrameLayout.LayoutParams.MATCH_PARENT;
        widgetContainer.childHeight = FrameLayout.LayoutParams.MATCH_PARENT;

        // Measures with unspecified width and height so that contentHeight is the layout's natural
        // height before any text is resized.
        widgetContainer.measure(0, 0);
        contentHeight = this.widgetContainer.getMeasuredHeight();

        titleText = findViewById(R.id.title);
        temperatureText = findViewById(R.id.temp);
        rangeText = findViewById(R.id.temp_range);
        extraText = findViewById(R.id.subtitle);
        iconView = findViewById(R.id.icon);
        container = findViewById(R.id.container);
        detailIcon = findViewById(R.id.detail_icon);
        emptyIcon = findViewById(R.id.empty_icon);

        this.widgetContainer.setOnClickListener(new ClickActionDispatcher(this, 3));

        // Each slot takes the time label, icon and temperature label with the same index, so the
        // ids 1 to 6 must all exist in the inflated layout.
        HourlySlot slot1 = new HourlySlot(
                (TextView) findViewById(R.id.time1),
                (ImageView) findViewById(R.id.icon1),
                (TextView) findViewById(R.id.forecast1)
        );
        hourlySlots.add(slot1);
        HourlySlot slot2 = new HourlySlot(
                (TextView) findViewById(R.id.time2),
                (ImageView) findViewById(R.id.icon2),
                (TextView) findViewById(R.id.forecast2)
        );
        hourlySlots.add(slot2);
        HourlySlot slot3 = new HourlySlot(
                (TextView) findViewById(R.id.time3),
                (ImageView) findViewById(R.id.icon3),
                (TextView) findViewById(R.id.forecast3)
        );
        hourlySlots.add(slot3);
        HourlySlot slot4 = new HourlySlot(
                (TextView) findViewById(R.id.time4),
                (ImageView) findViewById(R.id.icon4),
                (TextView) findViewById(R.id.forecast4)
        );
        hourlySlots.add(slot4);
        HourlySlot slot5 = new HourlySlot(
                (TextView) findViewById(R.id.time5),
                (ImageView) findViewById(R.id.icon5),
                (TextView) findViewById(R.id.forecast5)
        );
        hourlySlots.add(slot5);
        HourlySlot slot6 = new HourlySlot(
                (TextView) findViewById(R.id.time6),
                (ImageView) findViewById(R.id.icon6),
                (TextView) findViewById(R.id.forecast6)
        );
        hourlySlots.add(slot6);

        // Fills the page from saved weather right away, so it does not stay empty until the first
        // weather callback.
        onUpdated(null);
        headerView.setVisibility(View.GONE);
    }

    /**
     * Fills the page from weather, and the hourly slots from forecastList when it is non-null; a
     * null weather clears every field and shows the empty icon instead.
     */
    public final void updateForecast(ForecastList forecastList, WeatherData weather) {
        // Slot labels start at the next whole hour: at 23:40, HOUR_OF_DAY is 23, so the first
        // label is 0:00.
        int currentHour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24;

        if (weather != null) {
            emptyIcon.setVisibility(View.GONE);

            findViewById(R.id.temp_container).setVisibility(View.VISIBLE);
            findViewById(R.id.forecast_container).setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);

            // Any stored value other than "C", including a missing one, selects Fahrenheit.
            String unit = getContext().getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE)
                    .getString("unit", "F").equals("C") ? "°C" : "°F";

            // Switching units makes the cached estimates wrong, so the cache is cleared and
            // useCelsius is flipped to match.
            if (unit.equals("°C")) {
                if (!useCelsius) {
                    hourlyTemps.clear();
                    useCelsius = true;
                }
            } else {
                if (useCelsius) {
                    hourlyTemps.clear();
                    useCelsius = false;
                }
            }

            // From here on, unit is only the degree sign, so slot text reads like "21°".
            unit = HourlyForecastWidget.stripUnit(unit);
            String tempTitle = weather.cityName;

            // Cached estimates belong to one city, so a new city name clears them before the title
            // is replaced.
            if (!TextUtils.equals(tempTitle, titleText.getText())) {
                hourlyTemps.clear();
            }
            titleText.setText(tempTitle);

            try {
                iconView.setImageResource(weather.getIconResource());
            } catch (Exception e) {
                iconView.setImageResource(R.drawable.weather_na_dark_new);
            }

            temperatureText.setText(stripUnit(weather.currentTemp));
            rangeText.setText(stripUnit(weather.highTemp) + "/" + stripUnit(weather.lowTemp));
            if (extraText != null) {
                extraText.setText(weather.description);
            }

            // Both stay 0 if parsing fails; if only the high fails, the low keeps its parsed value
            // and the high stays 0, and the estimate curve is built from those values.
            int highTemp = 0;
            int lowTemp = 0;
            try {
                lowTemp = Integer.parseInt(weather.lowTemp.replace("°C", "").replace("°F", "").trim());
                highTemp = Integer.parseInt(weather.highTemp.replace("°C", "").replace("°F", "").trim());
            } catch (Exception ignored) {
            }

            // Forecast item times are compared in seconds, so the current time is converted from
            // milliseconds.
            long currentTime = System.currentTimeMillis() / 1000L;
            if (forecastList != null) {
                ArrayList items = forecastList.hourlyForecasts;
                // Index of the first forecast item later than now; it stays -1 if every item is in
                // the past, and then no slot is touched.
                int startIndex = -1;

                for (int i = 0; i < items.size(); i++) {
                    if (currentTime < ((ForecastItem) items.get(i)).time) {
                        startIndex = i;
                        break;
                    }
                }

                if (startIndex >= 0) {
                    for (int i = 0; i < hourlySlots.size(); i++) {
                        // A list with fewer future items than slots fills only the leading slots;
                        // the rest keep their earlier text.
                        if (i + startIndex >= items.size()) {
                            break;
                        }

                        ForecastItem item = (ForecastItem) items.get(i + startIndex);
                        HourlySlot slot = (HourlySlot) hourlySlots.get(i);

                        // The °F value is converted, then rounded, or rounded as it is.
                        String temp = useCelsius ? WidgetWeatherActivity.toCelsius(item.temperature)
                                : String.valueOf(Math.round(Double.parseDouble(item.temperature)));
                        slot.tempText.setText(temp + unit);

                        // An item icon of -1 falls back to the current-conditions icon.
                        int icon = item.getIconResource();
                        if (icon == -1) {
                            icon = weather.getIconResource();
                        }
                        slot.iconView.setImageResource(icon);

                        // Labels count up from the next hour on the clock, one hour per slot, and
                        // do not read the item's own time.
                        String time = currentHour + ":00";
                        slot.timeText.setText(time);
                        currentHour++;
                        if (currentHour == 24) {
                            currentHour = 0;
                        }
                    }
                }
            } else {
                for (Iterator it = hourlySlots.iterator(); it.hasNext();) {
                    HourlySlot slot = (HourlySlot) it.next();
                    // The modulo keeps the cache key in 0 to 23, although currentHour already
                    // wraps at 24 below.
                    int displayHour = currentHour % 24;

                    // A cache miss recomputes the whole curve; the low hours (0, 1, 23) and high
                    // hours (14, 15) are stored only when the missed hour is one of them.
                    Integer temp = (Integer) hourlyTemps.get(displayHour);
                    if (temp == null) {
                        // Estimate hourly temperatures: rising from the low at night to the high in the afternoon
                        int diff = highTemp - lowTemp;
                        if (displayHour == 14 || displayHour == 15) {
                            hourlyTemps.put(14, highTemp);
                            hourlyTemps.put(15, highTemp);
                        }
                        if (displayHour == 0 || displayHour == 1 || displayHour == 23) {
                            hourlyTemps.put(0, lowTemp);
                            hourlyTemps.put(1, lowTemp);
                            hourlyTemps.put(23, lowTemp);
                        }

                        // The rise is spread over the morning hours and the fall over the evening
                        // hours. Example: low 10 and high 23 give diff 13, a rise of 1.0 per step
                        // and a fall of about 1.857 per step.
                        float risePerStep = diff / 13.0f;
                        float fallPerStep = diff / 7.0f;

                        // With low 10 and a rise of 1.0, hour 2 is ceil(11.0) = 11.
                        hourlyTemps.put(2, (int) Math.ceil(lowTemp + 1.0f * risePerStep));
                        hourlyTemps.put(3, (int) Math.ceil(lowTemp + 2.0f * risePerStep));
                        hourlyTemps.put(4, (int) Math.ceil(lowTemp + 3.0f * risePerStep));
                        hourlyTemps.put(5, (int) Math.ceil(lowTemp + 4.0f * risePerStep));
                        hourlyTemps.put(6, (int) Math.ceil(lowTemp + 5.0f * risePerStep));
                        hourlyTemps.put(7, (int) Math.ceil(lowTemp + 6.0f * risePerStep));
                        // Hour 8 uses step 8, so with a rise of 1.0 it jumps from 16 at hour 7 to
                        // 18.
                        hourlyTemps.put(8, (int) Math.ceil(lowTemp + 8.0f * risePerStep));
                        hourlyTemps.put(9, (int) Math.ceil(lowTemp + 9.0f * risePerStep));
                        hourlyTemps.put(10, (int) Math.floor(lowTemp + 10.0f * risePerStep));
                        hourlyTemps.put(11, (int) Math.floor(lowTemp + 11.0f * risePerStep));
                        hourlyTemps.put(12, (int) Math.floor(lowTemp + 12.0f * risePerStep));
                        // Capped at the high, so rounding cannot push hour 13 above the afternoon
                        // peak.
                        hourlyTemps.put(13, (int) Math.min(highTemp, Math.floor(lowTemp + 13.0f * risePerStep)));
                        // With high 23 and a fall of about 1.857, hour 16 is floor(21.14) = 21 and
                        // hour 19 is ceil(15.57) = 16.
                        hourlyTemps.put(16, (int) Math.floor(highTemp - 1.0f * fallPerStep));
                        hourlyTemps.put(17, (int) Math.floor(highTemp - 2.0f * fallPerStep));
                        hourlyTemps.put(18, (int) Math.floor(highTemp - 3.0f * fallPerStep));
                        hourlyTemps.put(19, (int) Math.ceil(highTemp - 4.0f * fallPerStep));
                        hourlyTemps.put(20, (int) Math.ceil(highTemp - 5.0f * fallPerStep));
                        hourlyTemps.put(21, (int) Math.ceil(highTemp - 6.0f * fallPerStep));
                        // Floored at the low, so hour 22 never drops below the overnight value.
                        hourlyTemps.put(22, (int) Math.max(lowTemp, Math.ceil(highTemp - 7.0f * fallPerStep)));

                        // Reads the value back from the freshly filled map; for the low and high
                        // hours this depends on the puts above having run for this same hour.
                        temp = (Integer) hourlyTemps.get(displayHour);
                    }

                    // Estimated slots all use the current-conditions icon, since there is no
                    // per-hour icon data.
                    slot.tempText.setText(temp + unit);
                    slot.iconView.setImageResource(weather.getIconResource());
                    String timeStr = currentHour + ":00";
                    slot.timeText.setText(timeStr);

                    currentHour++;
                    if (currentHour == 24) {
                        currentHour = 0;
                    }
                }
            }
        } else {
            // No weather data
            titleText.setText(getResources().getString(R.string.accu_sdk_no_data));
            temperatureText.setText("");
            rangeText.setText("");
            if (extraText != null) {
                extraText.setText("");
            }
            // Clears every slot, so stale hourly values are not left showing beside the no-data
            // title.
            for (Iterator it = hourlySlots.iterator(); it.hasNext();) {
                HourlySlot slot = (HourlySlot) it.next();
                slot.tempText.setText("");
                slot.iconView.setImageDrawable(null);
                slot.timeText.setText("");
            }
            emptyIcon.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the full given width and contentHeight as its height, then sizes each text to a
     * fraction of the usable cell height before measuring the container again.
     */
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, contentHeight);

        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) widgetContainer.getLayoutParams();
        containerParams.height = contentHeight;
        containerParams.width = width - getPaddingLeft() - getPaddingRight();
        containerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        widgetContainer.measure(
                MeasureSpec.makeMeasureSpec(containerParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(containerParams.height, MeasureSpec.EXACTLY)
        );

        // The container's height was just set to contentHeight, so this starts from the page
        // height.
        ViewGroup.LayoutParams clickableParams = widgetContainer.getLayoutParams();
        int clickableHeight = clickableParams.height;

        ViewGroup.LayoutParams widgetParams = getLayoutParams();
        if (widgetParams instanceof CellLayout.LayoutParams) {
            // Integer division happens first: with contentHeight 400 and cellVSpan 4, this gives
            // 400 / 4 * 2 = 200.
            clickableHeight = clickableHeight / ((CellLayout.LayoutParams) widgetParams).cellVSpan * 2;
        }

        titleText.setTextSize(14);
        titleText.measure(0, 0);
        int titleHeight = titleText.getMeasuredHeight();

        // Title target is 12% of that height, starting from 14sp; with 200 this is 24 px.
        double maxTitleHeight = clickableHeight * 0.12;

        // This shrinks the text 2 px at a time and re-measures until the title fits its share, or
        // until it is 2 px or less: a share too small for any text (a padded view, or a height of
        // 0) would otherwise shrink it forever.
        while (maxTitleHeight < titleHeight && titleText.getTextSize() > 2.0f) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) (titleText.getTextSize() - 2.0f));
            titleText.measure(0, 0);
            titleHeight = titleText.getMeasuredHeight();
        }

        // The detail icon is made a square as tall as the fitted title, so the two line up.
        View detailParent = (View) detailIcon.getParent();
        detailParent.measure(0, MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));
        detailIcon.measure(
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY)
        );

        // Current temperature target is 28.8% of the height, starting from 43sp.
        double maxTempHeight = clickableHeight * 0.288;
        temperatureText.setTextSize(43);
        temperatureText.measure(0, 0);
        int tempHeight = temperatureText.getMeasuredHeight();

        while (maxTempHeight < tempHeight && temperatureText.getTextSize() > 2.0f) {
            temperatureText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) (temperatureText.getTextSize() - 2.0f));
            temperatureText.measure(0, 0);
            tempHeight = temperatureText.getMeasuredHeight();
        }

        // The icon is not resized; its height from the last measure pass is only counted in the
        // padding sum below.
        int iconHeight = iconView.getMeasuredHeight();

        double maxRangeHeight = clickableHeight * 0.115;
        rangeText.setTextSize(13);
        rangeText.measure(0, 0);
        int rangeHeight = rangeText.getMeasuredHeight();

        while (maxRangeHeight < rangeHeight && rangeText.getTextSize() > 2.0f) {
            rangeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) (rangeText.getTextSize() - 2.0f));
            rangeText.measure(0, 0);
            rangeHeight = rangeText.getMeasuredHeight();
        }

        // The description takes the range text's fitted pixel size, so the two stay the same size.
        float rangeSize = rangeText.getTextSize();
        extraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rangeSize);
        extraText.measure(0, 0);
        int extraHeight = extraText.getMeasuredHeight();

        // Stays -1 unless the first time label had to shrink; only then are all slots set to the
        // fitted size, and otherwise they keep their layout sizes.
        float maxSize = -1;
        if (hourlySlots.size() > 0) {
            HourlySlot slot = (HourlySlot) hourlySlots.get(0);
            TextView timeText = slot.timeText;
            timeText.setTextSize(12);
            timeText.measure(0, 0);
            int timeHeight = timeText.getMeasuredHeight();
            double maxTimeHeight = clickableHeight * 0.11;

            while (maxTimeHeight < timeHeight && timeText.getTextSize() > 2.0f) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (timeText.getTextSize() - 2.0f));
                timeText.measure(0, 0);
                timeHeight = timeText.getMeasuredHeight();
                maxSize = timeText.getTextSize();
            }

            // The size fitted on slot 1's time label is used for every slot's time and temperature
            // labels.
            if (maxSize > 0) {
                for (Iterator it = hourlySlots.iterator(); it.hasNext();) {
                    HourlySlot s = (HourlySlot) it.next();
                    TextView time = s.timeText;
                    time.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);

                    TextView temp = s.tempText;
                    temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);

                    // Both labels are measured at the fitted time height before their row is
                    // measured.
                    int heightSpec2 = MeasureSpec.makeMeasureSpec(timeHeight, MeasureSpec.EXACTLY);
                    time.measure(0, heightSpec2);
                    temp.measure(0, MeasureSpec.makeMeasureSpec(timeHeight, MeasureSpec.EXACTLY));

                    View parent = (View) time.getParent();
                    parent.measure(0, 0);
                }
            }
        }

        // Adjust padding to fit everything
        if (container != null) {
            // Sums the fitted heights of the main texts and the icon; the hourly rows are not part
            // of this sum.
            int paddingTop = container.getPaddingTop();
            int paddingBottom = container.getPaddingBottom();
            int totalHeight = tempHeight + titleHeight + iconHeight + rangeHeight + extraHeight;
            int remainingHeight = clickableHeight - totalHeight;

            // Only shrinks the padding, never grows it. Example: a height of 200, a total of 180
            // and paddings of 16 and 16 leave 20 < 32, so top and bottom each become 10.
            if (remainingHeight < paddingTop + paddingBottom) {
                View containerView = container;
                int paddingLeft = containerView.getPaddingLeft();
                int newPadding = remainingHeight / 2;
                containerView.setPadding(paddingLeft, newPadding,
                        container.getPaddingRight(), newPadding);
            }
        }

        // contentHeight was taken before the text had its sizes: a page too short for its content
        // grows, so that the hourly temperatures show whole.
        int widthExactly = MeasureSpec.makeMeasureSpec(containerParams.width, MeasureSpec.EXACTLY);
        widgetContainer.measure(widthExactly, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (widgetContainer.getMeasuredHeight() > contentHeight) {
            contentHeight = widgetContainer.getMeasuredHeight();
            onMeasure(widthSpec, heightSpec);
        } else {
            // The content fits, so the container is fixed at exactly contentHeight.
            widgetContainer.measure(widthExactly, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Ignores the weather argument and always reloads the saved weather, so a null call from
     * initViews and a listener callback are handled the same way.
     */
    @Override
    public final void onUpdated(WeatherData weather) {
        final WeatherData weatherData = WidgetWeatherActivity.parseWeather(
                WidgetWeatherActivity.getSavedWeather(getContext()), null);
        if (weatherData != null) {
            // Parsed weather goes with this widget to ForecastLoadTask, which runs through
            // ControlCenterUtil.execute.
            ControlCenterUtil.execute(new ForecastLoadTask(null, weatherData, this), null);
        } else {
            // No saved or parsable weather puts the page into its no-data state.
            updateForecast(null, null);
        }
    }
}
