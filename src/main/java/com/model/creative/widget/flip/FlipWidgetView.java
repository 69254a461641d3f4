/*
 * Shows the time as HH:mm followed by the saved page lines of its widget id; onTimeChange rebuilds
 * the whole text each time. While attached it is called by TimeReceiver and by any change in the
 * "flip_widget" preferences, so a save on the settings sheet shows at once.
 */
package com.model.creative.widget.flip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.widget.TextView;

import app.actions.DispatchClickListener;
import time.TimeListener;
import time.TimeReceiver;

/**
 * The flip-clock widget: the time in large digits, redrawn at each time broadcast while attached, and under it the
 * lines set on its settings sheet (FlipWidgetConfigBottomSheet); a tap opens the alarms of the clock app.
 */
public class FlipWidgetView extends TextView implements TimeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public final int widgetId;

    public FlipWidgetView(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        setTextSize(48);
        // Sets the text once here so the view has content before it is attached.
        onTimeChange();
        setOnClickListener(new DispatchClickListener(this, 1));
    }

    public void onWidgetClick() {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no app that handles ACTION_SHOW_ALARMS, the exception is swallowed and the tap does
        // nothing.
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes on attach, since broadcasts are not received while detached.
        onTimeChange();
        TimeReceiver.register(getContext(), this);
        FlipWidgetConfigBottomSheet.prefs(getContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        TimeReceiver.unregister(this);
        FlipWidgetConfigBottomSheet.prefs(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Any key in the file, including other widgets' keys, triggers a redraw; the redraw only
        // rereads this widget's own key.
        onTimeChange();
    }

    @Override
    public void onTimeChange() {
        // Commas in the stored string become line breaks, so "a,b" shows as two lines under the
        // time; the HH:mm pattern is 24-hour whatever the device setting.
        String pages = FlipWidgetConfigBottomSheet.prefs(getContext()).getString("pages_" + widgetId, "").replace(',', '\n');
        setText(DateFormat.format("HH:mm", System.currentTimeMillis()) + (pages.isEmpty() ? "" : "\n" + pages));
    }
}
