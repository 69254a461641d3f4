package com.model.creative.widget.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

/**
 * The home screen's search bar, in the style chosen for it on SelectSearchStyleActivity
 * (search_widget_pref, keyed by its appWidgetId); a tap opens search.
 */
public class SearchBarWidget extends TextView {
    public final int appWidgetId;

    public SearchBarWidget(Launcher launcher, int appWidgetId) {
        super(launcher);
        this.appWidgetId = appWidgetId;
        boolean google = "google_style".equals(launcher.getSharedPreferences("search_widget_pref", 0).getString(String.valueOf(appWidgetId), ""));
        setText(google ? R.string.search_style_google : R.string.search_hint);
        setTextColor(google ? 0xFF4285F4 : 0xFF808080);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xE6FFFFFF);
        setOnClickListener(v -> launcher.onSearchRequested());
    }

    /** Puts the search bar whose style was just chosen (action_create_search_widget_view) on the home screen. */
    public static final class Receiver extends BroadcastReceiver {
        final Launcher launcher;

        public Receiver(Launcher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            launcher.addWorkspaceWidget("search_bar:" + intent.getIntExtra("appWidgetId", 0));
        }
    }
}
