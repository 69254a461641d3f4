package app.clockwidget;

import app.task.ActionRunnable;

/** Turns the 4x2 clock's hands to the current time (ActionRunnable kind 10 on its clock face). */
public final class MinuteUpdater implements Runnable {
    public final ClockWidgetIos4x2 widget;

    public MinuteUpdater(ClockWidgetIos4x2 widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        new ActionRunnable(widget.clockView, 10).run();
    }
}
