package com.model.creative.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.task.TaskRunner;

/**
 * Analog clock drawn from a theme's images: face, dial and three hands stacked in clockContainer.
 * The theme (the view's themeKey, else the saved pref_widget_clock_theme_key) is applied each time
 * the view is attached.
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

    public ClockView(Context context) {
        super(context);
        clockContainer = new FrameLayout(context);
        addView(clockContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clockFace = addLayer(context);
        dialView = addLayer(context);
        hourHand = addLayer(context);
        minuteHand = addLayer(context);
        secondHand = addLayer(context);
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
    }

    /** The system clock app's alarm screen, or null when no app shows it. */
    public static Intent getClockIntent(Context context) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
