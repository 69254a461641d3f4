package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

/** Makers of the launcher's animators. */
public class LauncherAnimUtils {

    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    public static ValueAnimator ofPropertyValuesHolder(View target, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(target, values);
    }

    /** Starts the animation when the view is next drawn, so that it runs from a laid out view. */
    public static void startAnimationAfterNextDraw(Animator animator, View view) {
        view.getViewTreeObserver().addOnDrawListener(new StartOnNextDrawListener(animator, view));
        view.invalidate();
    }

    /** Starts the animation on the view's next draw, once, then takes itself off the view (Launcher$102 kind 1). */
    static final class StartOnNextDrawListener implements ViewTreeObserver.OnDrawListener {
        final Animator animator;
        final View view;
        private boolean mStarted;

        StartOnNextDrawListener(Animator animator, View view) {
            this.animator = animator;
            this.view = view;
        }

        @Override
        public void onDraw() {
            if (mStarted) {
                return;
            }
            mStarted = true;
            animator.start();
            view.post(new Launcher$102(1, this, this));
        }
    }
}
