package app.frame;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarEventsView;
import app.callback.UiTask;
import app.widget.BaseClockWidget;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The sidebar's calendar card: this month's grid (weekday letters, then the days), the coming
 * week's events, and the events of the day chosen in the grid, read from the device's calendar.
 */
public class CalendarWidget extends BaseClockWidget implements View.OnClickListener {
    public View listContainer;
    /** The chosen day's rows that ItemListAdapter shows; also the lock for reading them. */
    public final List<EventItem> events = new ArrayList<>();
    public final int itemHeight;
    public final Typeface typeface = Typeface.DEFAULT_BOLD;
    /** The grid's cells: seven weekday letters, blanks up to the 1st, then "1", "2", ... */
    public final ArrayList<String> days = new ArrayList<>();
    public int cellWidth;
    public int cellHeight;
    /** The day of this month chosen in the grid, 0 before any choice. */
    public int selectedDay;
    public int today;
    /** The launcher that asks for the calendar permission, or null elsewhere. */
    public Launcher activity;
    /** The height that the sidebar gives each of its cards. */
    public int contentHeight;
    public CalendarAdapter dayAdapter;
    /** Lists the chosen day's events; BackgroundTask kind 6 refreshes it after they change. */
    public ItemListAdapter adapter;

    public CalendarWidget(Context context) {
        super(context);
        activity = launcher;
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 7));
        grid.setAdapter(dayAdapter = new CalendarAdapter(this));
        content.addView(grid);
        listContainer = new CalendarEventsView(context, null);
        content.addView(listContainer);
        RecyclerView eventList = new RecyclerView(context);
        eventList.setLayoutManager(new LinearLayoutManager(context));
        eventList.setAdapter(adapter = new ItemListAdapter(this));
        content.addView(eventList);
        widgetContainer.addView(content);
        post(new UiTask(this, 4));
        setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return DateUtils.formatDateTime(getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE);
    }

    /** Rebuilds this month's grid around today and lists today's events. */
    @Override
    public void refresh() {
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        days.clear();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) days.add(weekdays[d].substring(0, 1));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) days.add("");
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) days.add(String.valueOf(d));
        dayAdapter.notifyDataSetChanged();
        selectDate(System.currentTimeMillis());
    }

    /** Lists the events of the day that starts at the given time (its hour and minute are dropped). */
    public void selectDate(long timeMillis) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(timeMillis);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        ArrayList<EventItem> list = new ArrayList<>();
        if (getContext().checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            list.add(new EventItem(getResources().getString(R.string.calendar_no_permission), null, 0));
        } else {
            Uri.Builder uri = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(uri, start.getTimeInMillis());
            ContentUris.appendId(uri, start.getTimeInMillis() + DateUtils.DAY_IN_MILLIS);
            String[] projection = {CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN,
                    CalendarContract.Instances.DISPLAY_COLOR, CalendarContract.Instances.ALL_DAY};
            try (Cursor cursor = getContext().getContentResolver().query(uri.build(), projection, null, null,
                    CalendarContract.Instances.BEGIN)) {
                while (cursor != null && cursor.moveToNext()) {
                    String time = cursor.getInt(3) != 0 ? null : DateFormat.getTimeFormat(getContext()).format(cursor.getLong(1));
                    list.add(new EventItem(cursor.getString(0), time, cursor.getInt(2)));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        synchronized (events) {
            events.clear();
            events.addAll(list);
        }
        new app.screens.BackgroundTask(this, 6).run();
    }

    /** A tap on the widget, a non-day cell or an event opens the calendar app. */
    @Override
    public void onClick(View v) {
        try {
            getContext().startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seven cells a row, each 4/5 as high as wide; the height offered (else the sidebar's shared
     * height once it is known), or more when the grid and the chosen day's events need more.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / 7;
        if (width != cellWidth) {
            cellWidth = width;
            cellHeight = width * 4 / 5;
            dayAdapter.notifyDataSetChanged();
        }
        widgetContainer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int offered = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : contentHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(offered, getMeasuredHeight()), MeasureSpec.EXACTLY));
    }
}
