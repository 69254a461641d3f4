package app.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * Date and time card: "hh:mm" over the date. The text is redrawn (UiTaskRunnable kind 14) on
 * attach and at each new minute; a tap opens the alarms (clickIntent).
 */
public final class DateTimeWidget extends MinuteClockWidget {
    public TextView timeView;
    public TextView dateView;

    public DateTimeWidget(Context context) {
        super(context, 14);
        setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(this, 9));
    }

    @Override
    public void initViews() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(timeView = new TextView(getContext()));
        timeView.setTextSize(48);
        column.addView(dateView = new TextView(getContext()));
        dateView.setTextSize(16);
        tintedText.add(timeView);
        tintedText.add(dateView);
        widgetContainer.addView(column);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.date_time_widget_name);
    }
}
