package app.clockwidget;

import android.os.Handler;

/**
 * The second tick of the 4x4 image clock. Kind 7: hands the minute
 * updater to the widget's handler, so the hands turn each second, and comes back a second later.
 */
public final class ClockSecondTick implements Runnable {
    public final Object target;
    public final int kind;

    public ClockSecondTick(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ClockWidgetImages4x4 clock = (ClockWidgetImages4x4) target;
            Handler handler = clock.handler;
            if (handler != null && clock.minuteUpdater != null) {
                handler.post(clock.minuteUpdater);
            }
            clock.postDelayed(this, 1000L);
        }
    }
}
