/*
 * When a fade animation ends while the teaching flag is set, it hides the first, third and fourth
 * tutorial icons if they exist. It then switches the workspace into overview mode. Two seconds
 * later it posts a UiTaskRunnable with code 10 for the workspace. If the flag was cleared or the
 * workspace is null, the follow-up steps are skipped.
 */
package app.teaching;

import android.view.View;
import android.view.animation.Animation;

import app.task.UiTaskRunnable;

import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.Workspace;

public final class TeachingViewFadeListener implements Animation.AnimationListener {

	public final TeachingView view;

	public TeachingViewFadeListener(final TeachingView view) {
		
		this.view = view;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		
		// The static flag is read at end time, so clearing it during the fade stops the chain
		// here.
		if (Launcher.isShowTeachingView) {
			
			if (view.firstIcon != null) {
				
				view.firstIcon.setVisibility(View.GONE);
			}
			
			if (view.thirdIcon != null) {
				
				view.thirdIcon.setVisibility(View.GONE);
			}
			
			if (view.fourthIcon != null) {
				
				view.fourthIcon.setVisibility(View.GONE);
			}
			
			final Workspace workspace = view.launcher.mWorkspace;
			if (workspace != null) {
				
				workspace.enterOverviewMode(true);
				
				// Posting on the teaching view runs the next step on its UI thread after 2000 ms.
				view.postDelayed(
						new UiTaskRunnable(workspace, 10), 2000);
			}
		}
	}
}
