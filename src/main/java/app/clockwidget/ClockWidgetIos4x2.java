package app.clockwidget;

import android.content.Context;
import android.os.Handler;

import com.model.creative.widget.clock.ClockView;

import app.task.ActionRunnable;
import app.widget.BaseClockWidget;

/**
 * The 4x2 analog clock. While attached, ActionRunnable kind 11 hands the minute updater to the
 * widget's handler every second, so the hands follow the time.
 */
public final class ClockWidgetIos4x2 extends BaseClockWidget {
    public final ClockView clockView;
    public final MinuteUpdater minuteUpdater;
    public final Handler handler;
    public ActionRunnable secondUpdater;

    public ClockWidgetIos4x2(Context context) {
        super(context);
        clockView = new ClockView(context);
        widgetContainer.addView(clockView);
        minuteUpdater = new MinuteUpdater(this);
        handler = new Handler();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (secondUpdater == null) {
            secondUpdater = new ActionRunnable(this, 11);
        }
        post(secondUpdater);
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacks(minuteUpdater);
        removeCallbacks(secondUpdater);
        super.onDetachedFromWindow();
    }
}
