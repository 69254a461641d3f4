package com.model.creative.launcher;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A fade that runs in or out and can turn back midway, from wherever it is: the drop outline's (its end handler,
 * FolderAnimationListener kind 4, has no body).
 */
public class InterruptibleInOutAnimator {

    final ObjectAnimator mAnimator;

    public InterruptibleInOutAnimator(View view, long duration) {
        mAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration);
        mAnimator.addListener(new FolderAnimationListener(this, 4));
    }

    private void animateTo(float alpha) {
        mAnimator.cancel();
        mAnimator.setFloatValues(alpha);
        mAnimator.start();
    }

    public void animateIn() {
        animateTo(1f);
    }

    public void animateOut() {
        animateTo(0f);
    }
}
