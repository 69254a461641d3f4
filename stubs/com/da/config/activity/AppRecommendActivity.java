package com.da.config.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for the cross-promotion SDK's app-recommend screen, which can't be had here. It
 * recommends only the package it is started with ("package"); its install and close buttons run
 * the app's dispatchers (DispatchClickListener kind 5, ActionClickListener kind 5).
 */
public class AppRecommendActivity extends Activity {
    public final ApplicationInfo appInfo = new ApplicationInfo();
    public Button installButton;
    public Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInfo.packageName = getIntent().getStringExtra("package");
        LinearLayout root = new LinearLayout(this);
        installButton = new Button(this);
        installButton.setText(appInfo.packageName);
        closeButton = new Button(this);
        closeButton.setText(android.R.string.cancel);
        installButton.setOnClickListener(new app.actions.DispatchClickListener(this, 5));
        closeButton.setOnClickListener(new app.actions.ActionClickListener(this, 5));
        root.addView(installButton);
        root.addView(closeButton);
        setContentView(root);
    }
}
