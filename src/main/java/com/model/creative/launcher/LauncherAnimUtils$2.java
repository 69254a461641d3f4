package com.model.creative.launcher;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;

/** Starts the animation on the view's next draw, once, then takes itself off the view (Launcher$102 kind 1). */
final class LauncherAnimUtils$2 implements ViewTreeObserver.OnDrawListener {
    final Animator val$animator;
    final View val$view;
    private boolean mStarted;

    LauncherAnimUtils$2(Animator animator, View view) {
        val$animator = animator;
        val$view = view;
    }

    @Override
    public void onDraw() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        val$animator.start();
        val$view.post(new Launcher$102(1, this, this));
    }
}
