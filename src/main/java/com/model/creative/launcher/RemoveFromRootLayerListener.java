/*
 * When its animation ends, clears the view's background and removes the view from the launcher's
 * root layer. The start, repeat and cancel callbacks are empty.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.view.View;

final class RemoveFromRootLayerListener implements Animator.AnimatorListener {
	final Launcher launcher;
	final View view;

	public RemoveFromRootLayerListener(Launcher launcher, View view) {
		super();
		this.launcher = launcher;
		this.view = view;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {}

	@Override
	public final void onAnimationEnd(Animator animation) {
		View view = this.view;
		view.setBackgroundDrawable(null);
		// Unlike the blur listeners, this removes the view from the root layer, not the drag
		// layer.
		Launcher.getRootLayer(this.launcher).removeView(view);
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {}

	@Override
	public final void onAnimationStart(Animator animation) {}
}
