package com.weather.widget;

import android.view.View;

import app.clockwidget.ClockWidgetIos4x4;

/** Click handler of the clock widgets; kind picks the target's type and the action. */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 8) {
            // The world clock opens the clock app, when there is one.
            ClockWidgetIos4x4 clock = (ClockWidgetIos4x4) target;
            if (clock.intent != null) {
                clock.getContext().startActivity(clock.intent);
            }
        }
    }
}
