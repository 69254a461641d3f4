package com.model.creative.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.R;

import app.task.ActionRunnable;
import app.task.TaskRunner;

/**
 * Analog clock drawn from a theme's images: face, dial and three hands stacked in clockContainer.
 * The theme (the view's themeKey, else the saved pref_widget_clock_theme_key) is applied each time
 * the view is attached; while attached the hands follow the time (ActionRunnable kind 10 each
 * second). A tap opens the theme choice.
 */
public class ClockView extends FrameLayout {
    /** One flag for every clock: the current theme has no second hand. */
    public static boolean hideSecondHand;

    public String themeKey;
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
        setOnClickListener(v -> chooseTheme());
    }

    /**
     * The clock theme choice (layout clock_theme_list_view): a clock in each theme; the one tapped
     * is saved as pref_widget_clock_theme_key and this clock takes it.
     */
    public void chooseTheme() {
        GridView list = (GridView) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.clock_theme_list_view, null, false).getRoot();
        String[] keys = getResources().getStringArray(R.array.clock_theme_keys);
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        list.setAdapter(new ArrayAdapter<String>(getContext(), 0, keys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ClockView preview = new ClockView(getContext());
                preview.themeKey = keys[position];
                preview.setClickable(false);
                preview.setLayoutParams(new AbsListView.LayoutParams(size, size));
                return preview;
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(list).show();
        list.setOnItemClickListener((parent, view, position, id) -> {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("pref_widget_clock_theme_key", keys[position]).apply();
            post(new TaskRunner(this, 8));
            dialog.dismiss();
        });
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
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    /** The system clock app's alarm screen, or null when no app shows it. */
    public static Intent getClockIntent(Context context) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
