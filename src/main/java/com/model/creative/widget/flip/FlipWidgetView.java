package com.model.creative.widget.flip;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.widget.TextView;

import app.actions.DispatchClickListener;

/** The flip-clock widget: the time in large digits; a tap opens the alarms of the clock app. */
public class FlipWidgetView extends TextView {
    public FlipWidgetView(Context context) {
        super(context);
        setTextSize(48);
        setText(DateFormat.format("HH:mm", System.currentTimeMillis()));
        setOnClickListener(new DispatchClickListener(this, 1));
    }

    public void onWidgetClick() {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }
}
