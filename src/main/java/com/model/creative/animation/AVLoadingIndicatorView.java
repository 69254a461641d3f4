package com.model.creative.animation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ProgressBar;

import app.task.ActionRunnable;
import app.task.UiTaskRunnable;
import loading.LoadingIndicatorStyle;

/**
 * A loading spinner that shows only when the wait lasts more than MIN_DELAY ms, and once shown
 * stays at least MIN_SHOW_TIME ms, so that short loads don't flash it. The delayed show is
 * UiTaskRunnable kind 8, the delayed hide ActionRunnable kind 5.
 */
public class AVLoadingIndicatorView extends ProgressBar {
    public static final int MIN_SHOW_TIME = 500;
    public static final int MIN_DELAY = 500;
    public static LoadingIndicatorStyle defaultStyle = new LoadingIndicatorStyle(Color.WHITE);

    public long startTime = -1;
    public boolean postedShow;
    public boolean postedHide;
    public boolean dismissed;
    final Runnable delayedShow = new UiTaskRunnable(this, 8);
    final Runnable delayedHide = new ActionRunnable(this, 5);

    public AVLoadingIndicatorView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateTintList(ColorStateList.valueOf(defaultStyle.color));
        setVisibility(GONE);
    }

    public void show() {
        startTime = -1;
        dismissed = false;
        removeCallbacks(delayedHide);
        postedHide = false;
        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY);
            postedShow = true;
        }
    }

    public void hide() {
        dismissed = true;
        removeCallbacks(delayedShow);
        postedShow = false;
        long shown = System.currentTimeMillis() - startTime;
        if (startTime == -1 || shown >= MIN_SHOW_TIME) {
            setVisibility(GONE);
        } else if (!postedHide) {
            postDelayed(delayedHide, MIN_SHOW_TIME - shown);
            postedHide = true;
        }
    }
}
