package com.model.creative.widget.flip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import app.actions.DispatchClickListener;

/**
 * The flip-clock widget: the time in large digits, and under it the pages set on its settings sheet
 * (FlipWidgetConfigBottomSheet); a tap opens the alarms of the clock app.
 */
public class FlipWidgetView extends TextView implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int widgetId = View.generateViewId();

    public FlipWidgetView(Context context) {
        super(context);
        setTextSize(48);
        setOnClickListener(new DispatchClickListener(this, 1));
        onSharedPreferenceChanged(FlipWidgetConfigBottomSheet.prefs(context), null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FlipWidgetConfigBottomSheet.prefs(getContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        FlipWidgetConfigBottomSheet.prefs(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        String pages = prefs.getString("pages_" + widgetId, "").replace(',', '\n');
        setText(DateFormat.format("HH:mm", System.currentTimeMillis()) + (pages.isEmpty() ? "" : "\n" + pages));
    }

    public void onWidgetClick() {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }
}
