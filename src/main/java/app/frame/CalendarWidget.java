package app.frame;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.CalendarEventsView;
import app.callback.UiTask;

import java.util.ArrayList;
import java.util.List;

/** Today's date over the coming week's events; the list sits half a header's height below the header's top. */
public class CalendarWidget extends LinearLayout implements View.OnClickListener {
    public final View headerView;
    public final View listContainer;
    /** The rows ItemListAdapter shows; also the lock for reading them. */
    public final List<EventItem> events = new ArrayList<>();
    public final int itemHeight;
    public final Typeface typeface = Typeface.DEFAULT_BOLD;
    /** Lists events once set; BackgroundTask kind 6 refreshes it after they change. */
    public ItemListAdapter adapter;

    public CalendarWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView header = new TextView(context);
        header.setText(DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE));
        headerView = header;
        listContainer = new CalendarEventsView(context, null);
        addView(headerView);
        addView(listContainer);
        post(new UiTask(this, 4));
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        setOnClickListener(this);
    }

    /** A tap on the widget or an event opens the calendar app. */
    @Override
    public void onClick(View v) {
        try {
            getContext().startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
