package com.da.config.view;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.da.config.activity.AppRecommendActivity;

import app.actions.DispatchClickListener;
import recommend.RecommendApp;
import recommend.RecommendManager;

/**
 * Stand-in for the cross-promotion SDK's native ad card, which can't be had here: it loads no
 * network ad. loadAd() shows the first app of the SDK's own recommend list (RecommendManager), or
 * hides the card when there is none; a tap opens the SDK's recommend screen for that app, and the
 * close button hides the card (DispatchClickListener kind 10).
 */
public class NativeRootView extends LinearLayout {
    public final TextView titleView;
    public final Button closeButton;

    public NativeRootView(Context context) {
        super(context);
        titleView = new TextView(context);
        closeButton = new Button(context);
        closeButton.setText(android.R.string.cancel);
        closeButton.setOnClickListener(new DispatchClickListener(this, 10));
        addView(titleView, new LayoutParams(0, -2, 1));
        addView(closeButton);
    }

    public void loadAd() {
        RecommendApp app;
        synchronized (RecommendManager.recommendList) {
            app = RecommendManager.recommendList.isEmpty() ? null : RecommendManager.recommendList.get(0);
        }
        setVisibility(app == null ? GONE : VISIBLE);
        if (app != null) {
            titleView.setText(app.appName + "\n" + app.appDescription);
            setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), AppRecommendActivity.class).putExtra("package", app.pkgName)));
        }
    }
}
