package com.model.creative.widget.flip;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.widget.TextView;

import app.actions.DispatchClickListener;
import time.TimeListener;
import time.TimeReceiver;

/**
 * The flip-clock widget: the time in large digits, redrawn at each time broadcast while attached;
 * a tap opens the alarms of the clock app.
 */
public class FlipWidgetView extends TextView implements TimeListener {
    public FlipWidgetView(Context context) {
        super(context);
        setTextSize(48);
        onTimeChange();
        setOnClickListener(new DispatchClickListener(this, 1));
    }

    public void onWidgetClick() {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onTimeChange();
        TimeReceiver.register(getContext(), this);
    }

    @Override
    protected void onDetachedFromWindow() {
        TimeReceiver.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onTimeChange() {
        setText(DateFormat.format("HH:mm", System.currentTimeMillis()));
    }
}
