package theme.store.ui;

import android.animation.Animator;

/** A theme store list item whose entry animation starts later (UiTaskRunnable kind 24). */
public final class HolderAnimationHost {

    public static final class AnimationHolder {
        public Animator controller;
    }

    public final AnimationHolder animationHolder = new AnimationHolder();
}
