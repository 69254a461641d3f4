/*
 * Builds a full-screen layout that starts invisible and has the hint text centred in it. It
 * prepares a 400 ms fade-in and a 400 ms horizontal grow for the hint, and hands UiTaskRunnable
 * kind 18 to runWhenOnScreen. A tap anywhere opens the system's home-app settings, or the home
 * intent when no settings screen exists, and then closes the guide.
 */
package com.midelor.launcherguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.model.creative.launcher.R;

import app.task.UiTaskRunnable;
import app.view.FullScreenFrameLayout;

/**
 * Shows how to make this the default home app: the hint fades and slides in (UiTaskRunnable kind
 * 18) once the full-screen guide shows on the screen, then a tap opens the system's choice of home app.
 */
public class GuideSetDefaultActivity extends Activity {
    public FullScreenFrameLayout contentView;
    public GuideSetDefaultView guideView;
    public Animator firstAnimator;
    public Animator secondAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = new FullScreenFrameLayout(this, null);
        // The whole layout starts at alpha 0, so nothing is visible until its alpha is raised.
        contentView.setAlpha(0f);
        guideView = new GuideSetDefaultView(this);
        guideView.setText(R.string.guide_set_default_hint);
        contentView.addView(guideView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(contentView);
        // Both animators are only built here and are not started. One takes alpha from 0 to 1, the
        // other takes scaleX from 0.8 to 1.
        firstAnimator = ObjectAnimator.ofFloat(guideView, "alpha", 0f, 1f).setDuration(400L);
        secondAnimator = ObjectAnimator.ofFloat(guideView, "scaleX", 0.8f, 1f).setDuration(400L);
        contentView.setOnClickListener(v -> {
            try {
                // Some devices have no activity for ACTION_HOME_SETTINGS, so the
                // ActivityNotFoundException is caught.
                startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
            } catch (ActivityNotFoundException e) {
                // The main home intent is resolved by the system to the default home app, or to a
                // chooser when no default is set.
                startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
            }
            // The guide closes in both cases, after the chosen screen has been started.
            finish();
        });
        contentView.runWhenOnScreen(new UiTaskRunnable(this, 18));
    }
}
