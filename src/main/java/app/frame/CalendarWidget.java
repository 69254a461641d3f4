package app.frame;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.CalendarEventsView;
import app.callback.UiTask;

/** Today's date over the coming week's events; the list sits half a header's height below the header's top. */
public class CalendarWidget extends LinearLayout {
    public final View headerView;
    public final View listContainer;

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
    }
}
