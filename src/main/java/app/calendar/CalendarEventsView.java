/*
 * Each time the view is attached, DeferredTask kind 6 runs on a new thread, then showEvents is
 * posted to the main thread and rebuilds one text line per entry of events, under the events lock.
 */
package app.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.DeferredTask;

import java.util.ArrayList;
import java.util.List;

/** Up to five events of the coming week, one line each; read from the calendar each time the view is attached. */
public class CalendarEventsView extends LinearLayout {
    public final List<CalendarEvent> events = new ArrayList<>();

    public CalendarEventsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Thread(() -> {
            new DeferredTask(this, 6).run();
            // showEvents is posted because views may only be changed on the main thread, not on
            // this worker.
            post(this::showEvents);
        }).start();
    }

    void showEvents() {
        removeAllViews();
        synchronized (events) {
            for (CalendarEvent event : events) {
                TextView line = new TextView(getContext());
                line.setTextColor(0xFF212121);
                // A null time shows the title alone; otherwise two spaces part title and time, as
                // in "Lunch  12:00".
                line.setText(event.time == null ? event.title : event.title + "  " + event.time);
                addView(line);
            }
        }
    }
}
