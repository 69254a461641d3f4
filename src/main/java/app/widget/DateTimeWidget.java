package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

import app.task.UiTaskRunnable;

/**
 * Date and time card: "hh:mm" over the date. The text is redrawn (UiTaskRunnable kind 14) on
 * attach and at each new minute; a tap opens the alarms (clickIntent).
 */
public final class DateTimeWidget extends BaseClockWidget implements time.TimeListener {
    public TextView timeView;
    public TextView dateView;
    public final Intent clickIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    public final Runnable updater = new UiTaskRunnable(this, 14);

    public DateTimeWidget(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(timeView = new TextView(getContext()));
        timeView.setTextSize(48);
        column.addView(dateView = new TextView(getContext()));
        dateView.setTextSize(16);
        widgetContainer.addView(column);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.date_time_widget_name);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        time.TimeReceiver.register(getContext(), this);
        post(updater);
    }

    @Override
    protected void onDetachedFromWindow() {
        time.TimeReceiver.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeTick() {
        post(updater);
    }

    @Override
    public void onTimeChange() {
        post(updater);
    }

    @Override
    public void onDateChange() {
        post(updater);
    }
}
