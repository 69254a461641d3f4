/*
 * Tears down a LauncherRootBlurView once its animation ends: the background and mDragViewWeak are
 * cleared before the view is taken off the launcher's drag layer. The other callbacks are empty.
 */
package com.model.creative.launcher;

import android.animation.Animator;

import com.model.creative.launcher.blur.LauncherRootBlurView;

final class BlurFadeOutListener implements Animator.AnimatorListener {
	final Launcher launcher;
	final LauncherRootBlurView view;

	public BlurFadeOutListener(Launcher launcher, LauncherRootBlurView view) {
		super();
		this.launcher = launcher;
		this.view = view;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		// The drawable is dropped first, so the detached view keeps no background.
		this.view.setBackgroundDrawable(null);
		this.view.mDragViewWeak = null;
		Launcher.getDragLayer(this.launcher).removeView(this.view);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}
}
