package app.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * Digital clock card: hours and minutes, with the weekday and the date under them. The time is
 * redrawn (UiTaskRunnable kind 13) on attach and at each new minute; a tap opens the alarms
 * (clickIntent).
 */
public final class ClockDigitalWidget extends MinuteClockWidget {
    public TextView hourView;
    public TextView minuteView;
    public TextView dayView;
    public TextView dateView;

    public ClockDigitalWidget(Context context) {
        super(context, 13);
        setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(this, 7));
    }

    @Override
    public void initViews() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout time = new LinearLayout(getContext());
        time.addView(hourView = text(48));
        TextView colon = text(48);
        colon.setText(":");
        time.addView(colon);
        time.addView(minuteView = text(48));
        column.addView(time);
        column.addView(dayView = text(16));
        column.addView(dateView = text(16));
        widgetContainer.addView(column);
    }

    TextView text(int size) {
        TextView view = new TextView(getContext());
        view.setTextSize(size);
        tintedText.add(view);
        return view;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.digital_clock_widget_name);
    }
}
