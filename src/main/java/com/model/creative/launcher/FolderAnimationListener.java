/*
 * Animator listener whose behaviour is picked by kind, with the target cast to a different type
 * for each kind. On end, kind 0 tells the launcher the folder animation is done, kinds 2 and 3 set
 * isFirstPage on a grid preview provider, kind 1 makes the base call and kind 4 only touches the
 * target. On start, only kind 1 acts, hiding a folder's preview background.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class FolderAnimationListener extends AnimatorListenerAdapter {
	public final int kind;
	final Object target;

	public FolderAnimationListener(Object target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		switch(this.kind) {
			// The target must match the kind; kind 0, for example, expects a
			// FolderItemPulseListener, or the cast throws ClassCastException.
			case 0:{
				Launcher.onFolderAnimationDone(((FolderItemPulseListener)this.target).launcher);
				return;
			}
			case 1 : {
				super.onAnimationEnd(animator);
				return;
			}
			case 2 : {
				((FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider)this.target).isFirstPage = true;
				return;
			}
			case 3 : {
				((FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider)this.target).isFirstPage = true;
				return;
			}
			case 4 : {
				((InterruptibleInOutAnimator)this.target).getClass();
				return;
			}
		}
		// Reached only for kinds outside 0 to 4.
		super.onAnimationEnd(animator);
	}

	@Override
	public void onAnimationStart(Animator animator) {
		switch(this.kind) {
			case 1 : {
				FolderIcon folderIcon = ((FolderIcon.FolderRingAnimator)this.target).mFolderIcon;
				// Hides the preview background only for folders without a custom
				// icon.
				if((folderIcon != null) && !folderIcon.mInfo.customIcon) {
					ImageView previewBackground = folderIcon.mPreviewBackground;
					if(previewBackground != null) {
						previewBackground.setVisibility(View.INVISIBLE);
					}
				}
				return;
			}
			case 0: {
				super.onAnimationStart(animator);
				return;
			}
			default:{
				super.onAnimationStart(animator);
			}
		}
	}
}
