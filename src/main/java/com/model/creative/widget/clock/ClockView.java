package com.model.creative.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.preference.PreferenceManager;

import app.task.ActionRunnable;
import app.task.TaskRunner;

/**
 * Analog clock drawn from a theme's images: face, dial and three hands stacked in clockContainer.
 * The theme (the view's themeKey, else the saved pref_widget_clock_theme_key) is applied each time
 * the view is attached; while attached the hands follow the time (ActionRunnable kind 10 each
 * second). A tap opens the clock settings, where the theme is chosen.
 */
public class ClockView extends FrameLayout {
    /** One flag for every clock: the current theme has no second hand. */
    public static boolean hideSecondHand;

    /** The saved theme of the clocks, which the clock settings (ClockSettingActivity) choose. */
    static final String THEME_KEY = "pref_widget_clock_theme_key";

    public String themeKey;
    /** A newly chosen theme is applied at once. */
    final SharedPreferences.OnSharedPreferenceChangeListener themeListener = (prefs, key) -> {
        if (THEME_KEY.equals(key)) post(new TaskRunner(this, 8));
    };
    public final FrameLayout clockContainer;
    public final ImageView clockFace;
    public final ImageView dialView;
    public final ImageView hourHand;
    public final ImageView minuteHand;
    public final ImageView secondHand;
    final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            new ActionRunnable(ClockView.this, 10).run();
            postDelayed(this, 1000L);
        }
    };

    public ClockView(Context context) {
        super(context);
        clockContainer = new FrameLayout(context);
        addView(clockContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clockFace = addLayer(context);
        dialView = addLayer(context);
        hourHand = addLayer(context);
        minuteHand = addLayer(context);
        secondHand = addLayer(context);
        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ClockSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    private ImageView addLayer(Context context) {
        ImageView layer = new ImageView(context);
        clockContainer.addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layer;
    }

    public void setHideSecondHand(boolean hide) {
        hideSecondHand = hide;
        secondHand.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new TaskRunner(this, 8));
        post(ticker);
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(themeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(themeListener);
        super.onDetachedFromWindow();
    }

    /** The system clock app's alarm screen, or null when no app shows it. */
    public static Intent getClockIntent(Context context) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
