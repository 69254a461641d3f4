/*
 * When a preceding animation ends, opens the folder and pulses the item's view inside it: the view
 * scales from 1 to 1.5 and back while alpha stays at 1. If the item sits on a later folder page,
 * the paged view jumps there first. After the pulse, a kind-0 FolderAnimationListener reports to
 * the launcher that the folder animation is done.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

final class FolderItemPulseListener extends AnimatorListenerAdapter {
	final Launcher launcher;
	final FolderIcon folderIcon;
	final View view;
	final int folderPageIndex;
	final FolderPagedView folderPagedView;

	public FolderItemPulseListener(Launcher launcher, FolderIcon folderIcon,
						View view, int folderPageIndex, FolderPagedView folderPagedView) {
		super();
		this.launcher = launcher;
		this.folderIcon = folderIcon;
		this.view = view;
		this.folderPageIndex = folderPageIndex;
		this.folderPagedView = folderPagedView;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		this.launcher.openFolder(this.folderIcon);
		AnimatorSet animatorSet = LauncherAnimUtils.createAnimatorSet();
		PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", new float[]{1f, 1f, 1f});
		PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", new float[]{1f, 1.5f, 1f});
		PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", new float[]{1f, 1.5f, 1f});

		ValueAnimator animator = LauncherAnimUtils.ofPropertyValuesHolder(this.view, new PropertyValuesHolder[]{alphaHolder, scaleXHolder, scaleYHolder});

		// With 500 ms per cycle, repeat count 1 and a 300 ms delay, the view pulses twice and the
		// set ends after about 300 + 2 × 500 = 1300 ms.
		animator.setDuration(500L);
		animator.setRepeatCount(1);
		animator.setInterpolator(new SmoothPagedView$OvershootInterpolator());
		animator.setStartDelay(300L);
		// Page 0 needs no snap; the snap is immediate and happens before the pulse starts.
		if(this.folderPageIndex != 0) {
			this.folderPagedView.snapToPageImmediately(this.folderPageIndex);
		}
		animatorSet.play(animator);
		animatorSet.addListener(new FolderAnimationListener(this, 0));
		animatorSet.start();
	}
}
