package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.task.UiTaskRunnable;

/**
 * The screen shown while a theme is applied; delayPassed tells when it has shown for MIN_WAIT ms
 * (UiTaskRunnable kind 23).
 */
public class ThemeApplyActivity extends Activity {
    public static final long MIN_WAIT = 1500;
    public boolean delayPassed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        getWindow().getDecorView().postDelayed(new UiTaskRunnable(this, 23), MIN_WAIT);
    }
}
