package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import app.task.UiTaskRunnable;

/**
 * A clock card whose text its updater (a UiTaskRunnable of the card's kind) redraws on attach and at each time
 * broadcast (time.TimeReceiver); a tap opens the alarms (clickIntent).
 */
public abstract class MinuteClockWidget extends BaseClockWidget implements time.TimeListener {
    public final Intent clickIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    public final Runnable updater;

    protected MinuteClockWidget(Context context, int updaterKind) {
        super(context);
        updater = new UiTaskRunnable(this, updaterKind);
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
