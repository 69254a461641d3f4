/*
 * Builds the sidebar's widget pager. It reads a ";"-separated id list from preferences, creates
 * one widget view per known id with one indicator dot each, and shows them in a vertical
 * RecyclerView that snaps one page at a time. The separator margins, indicator bar width and dot
 * size all come from one value derived from the screen. onMeasure sizes every page to the tallest
 * widget and writes that height into each page. refresh passes on to each widget, and
 * PageScrollListener reads indicatorBar to fade and highlight the dots.
 */
package app.frame;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.OSWidgetContainer;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.widget.BaseClockWidget;
import prefs.PrefsHelper;
import util.ControlCenterUtil;

public final class SidebarWidgetContainer extends BaseClockWidget {
    public RecyclerView widgetList;
    public LinearLayout indicatorBar;

    /**
     * Widget views in config order, one per dot in indicatorBar.
     */
    public ArrayList widgets;
    public WidgetListAdapter adapter;

    /**
     * Tallest measured widget height. It is 0 until the first measure and is only ever raised
     * after that.
     */
    public int childHeight;

    public SidebarWidgetContainer(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        Launcher launcher = (Launcher) this.launcher;
        // The layout is attached into widgetContainer, so the findViewById calls below find its
        // views only after this inflate.
        LayoutInflater.from((Context) launcher).inflate(R.layout.view_sidebar_clock, (ViewGroup) this.widgetContainer, true);
        this.indicatorBar = findViewById(R.id.clock_indicator);

        OSWidgetContainer widgetContainer = (OSWidgetContainer) this.widgetContainer;
        widgetContainer.maxWidth = 16777215;
        widgetContainer.maxHeight = 16777215;

        this.widgetList = findViewById(R.id.clock_widget_pager);

        View separator = findViewById(R.id.clock_widget_separator);

        this.adapter = new WidgetListAdapter(this);
        this.widgets = new ArrayList();

        // The config read here is split on ';' into widget ids, which are handled in order.
        String config = PrefsHelper.getInstance((Context) launcher).getString(R.string.settings_sidebar_summary, "sidebar_pref_name", "sidebar_list_cfg");
        String[] items = config.split(";");

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 2.8% of the screen's shorter side, truncated. On a 1080×2400 screen, 1080 × 0.028 =
        // 30.24 gives 30 px, used for the separator's side margins, the indicator bar width and
        // each dot's size.
        int smallestDimension = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.028F);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) separator.getLayoutParams();
        params.rightMargin = smallestDimension;
        params.leftMargin = smallestDimension;

        params = (ViewGroup.MarginLayoutParams) this.indicatorBar.getLayoutParams();
        params.width = smallestDimension;

        for (int i = 0, length = items.length; i < length; ++i) {
            BaseClockWidget widget;
            String item = items[i];
            // Only the weather, clock and calendar ids make a page. Any other id, including the
            // single empty item an empty config splits into, yields null and adds neither widget
            // nor dot. A repeated id makes another widget with the same view id.
            switch (item) {
                case "weather_os14":
                case "weather":
                    HourlyForecastWidget hourlyForecastWidget = new HourlyForecastWidget((Context) launcher);

                    widget = hourlyForecastWidget;
                    widget.setId(R.id.cleanWidget_14Weather);
                    // Cached weather is parsed here. If it parses, the forecast work goes through
                    // ControlCenterUtil with ForecastLoadTask. Otherwise the widget is given a null
                    // forecast.
                    WeatherData data = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getSavedWeather(this.getContext()), null);

                    if (data != null) {
                        ControlCenterUtil.execute(new ForecastLoadTask(this, data, hourlyForecastWidget), null);
                    } else {
                        hourlyForecastWidget.updateForecast(null, null);
                    }

                    break;
                case "clock":

                    widget = new SidebarClock((Context) launcher);
                    widget.setId(R.id.floatClockWidget);
                    break;
                case "calendar":

                    CalendarWidget calendarWidget = new CalendarWidget((Context) launcher);
                    widget = calendarWidget;
                    widget.setId(R.id.cleanWidget_Calendar);
                    calendarWidget.refresh();
                    break;
                default:
                    widget = null;
                    break;
            }

            if (widget != null) {
                this.widgets.add(widget);

                // Adding the dot only when a widget is added keeps dot i matched to page i.
                addIndicator(smallestDimension);
            }

        }

        // A vertical layout with PagerSnapHelper makes each fling settle on one whole page. The
        // scroll listener gets the same snap helper so it can find that page.
        this.widgetList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        this.widgetList.setAdapter(this.adapter);
        this.widgetList.addItemDecoration(new ItemSpacingDecoration());
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this.widgetList);
        this.widgetList.addOnScrollListener(new PageScrollListener(this, snapHelper));
    }


    @Override
    public void refresh() {
        // Only BaseClockWidget items are refreshed; every widget built in initViews is one.
        Iterator iterator = this.widgets.iterator();

        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            if (child instanceof BaseClockWidget) {
                BaseClockWidget widget = (BaseClockWidget) child;
                widget.refresh();
            }
        }

    }

    public void addIndicator(int smallestDimension){
        ImageView indication = new ImageView((Context) this.launcher);
        LinearLayout.LayoutParams indicationLp = new LinearLayout.LayoutParams(smallestDimension, smallestDimension);
        indication.setImageResource(R.drawable.ic_circle_24dp);
        this.indicatorBar.addView(indication, indicationLp);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // First pass, also repeated while no widget exists because the height stays 0. Each widget
        // is measured at the exact content width, with padding removed, and the parent's height
        // spec. The largest measured height becomes the page height. Example: a 1080 px width with
        // 24 px padding on each side gives an exact 1032 px, and heights of 500, 620 and 580 give
        // 620.
        if (this.childHeight <= 0) {
            int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight(), MeasureSpec.EXACTLY);
            Iterator iterator = this.widgets.iterator();

            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                child.requestLayout();
                if (child instanceof CalendarWidget) {
                    ((CalendarWidget) child).onWindowVisibilityChanged(VISIBLE);
                }
                child.measure(childWidthSpec, heightMeasureSpec);
                this.childHeight = Math.max(this.childHeight, child.getMeasuredHeight());
            }

            // Every page type gets the same contentHeight, so all pages in the pager are as tall
            // as the tallest one.
            iterator = this.widgets.iterator();

            while (iterator.hasNext()) {
                View child = (View) iterator.next();
                if (child instanceof HourlyForecastWidget) {
                    HourlyForecastWidget widget = (HourlyForecastWidget) child;
                    widget.contentHeight = this.childHeight;
                } else if (child instanceof SidebarClock) {
                    SidebarClock widget = (SidebarClock) child;
                    widget.contentHeight = this.childHeight;
                } else if (child instanceof CalendarWidget) {
                    CalendarWidget widget = (CalendarWidget) child;
                    widget.contentHeight = this.childHeight;
                }
            }
        } else {
            // Later passes re-measure only calendar widgets, at exact width and unbounded height.
            boolean heightChanged = false;

            for (Object o : this.widgets) {
                View child = (View) o;
                if (child instanceof CalendarWidget) {
                    child.measure(MeasureSpec.makeMeasureSpec(desiredWidth - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int measuredHeight = child.getMeasuredHeight();
                    if (measuredHeight != this.childHeight) {
                        // The height only grows. A calendar at 650 over 600 raises it to 650,
                        // while one at 550 keeps 600 but still notifies the adapter and rewrites
                        // the heights.
                        this.childHeight = Math.max(measuredHeight, this.childHeight);
                        // A change is flagged only when the adapter exists, so the height
                        // write-back below depends on it.
                        if (this.adapter != null) {
                            this.adapter.notifyDataSetChanged();
                            heightChanged = true;
                        }
                    }
                }
            }

            // On a later change, the hourly forecast, clock and calendar pages all get the new height.
            if (heightChanged) {

                Iterator iterator = this.widgets.iterator();

                while (iterator.hasNext()) {
                    View child = (View) iterator.next();
                    if (child instanceof HourlyForecastWidget) {
                        HourlyForecastWidget widget = (HourlyForecastWidget) child;
                        widget.contentHeight = this.childHeight;
                    } else if (child instanceof SidebarClock) {
                        ((SidebarClock) child).contentHeight = this.childHeight;
                    } else if (child instanceof CalendarWidget) {
                        ((CalendarWidget) child).contentHeight = this.childHeight;
                    }
                }
            }
        }

        // In both branches the view takes the full given width and the page height.
        // widgetContainer and the list are then measured at exactly that size, top-centred, with
        // the horizontal padding removed from the width.
        this.setMeasuredDimension(desiredWidth, this.childHeight);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.widgetContainer.getLayoutParams();
        lp.height = this.childHeight;
        lp.width = desiredWidth;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        int widthSpec = MeasureSpec.makeMeasureSpec(desiredWidth - this.getPaddingRight() - this.getPaddingLeft(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        this.widgetContainer.measure(widthSpec, heightSpec);
        this.widgetList.measure(widthSpec, heightSpec);
    }
}
