/*
 * Runs one of two tutorial steps, chosen by kind. Kind 0 reposts a UiTaskRunnable wrapping this
 * object after one second. Any other kind shows the first guide text and queues an ActionRunnable
 * at 2.6 s. It also stores a kind-1 stepper as moveIconsRunnable and queues a TaskRunnable at 9.6
 * s. Any exception stops the tutorial.
 */
package app.teaching;

import app.task.ActionRunnable;
import app.task.UiTaskRunnable;

import com.model.creative.blurfilter.TeachingView;
import com.model.creative.draggablegridviewpager.TaskRunnable;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;

public final class TeachingViewScheduler implements Runnable {

	public final int kind;
	public final TeachingView view;
	
	public TeachingViewScheduler(final TeachingView view, final int kind) {
		
		this.kind = kind;
		this.view = view;
	}
	
	@Override
	public void run() {
		
		switch (kind) {
			
		case 0:
			
			if (Launcher.isShowTeachingView) {
				
				view.postDelayed(
						new UiTaskRunnable(this, 9), 1000);
			}
			
			break;
		default:
			
			// A stopped view ends the chain before anything is shown or posted.
			if (view.stopped) return;
			
			try {	
				
				if (Launcher.isShowTeachingView) {
					
					view.showGuideText(R.string.teach_view_guide_01);
					// The posted runnable is also kept in guideRunnable so the view holds a
					// reference to the pending step.
					view.postDelayed(view.guideRunnable = new ActionRunnable(view, 6), 2600);
				}
				
				if (Launcher.isShowTeachingView) {
					
					// This stepper is only stored here, not posted; something holding the view
					// must run it.
					view.moveIconsRunnable = new TeachingViewStepper(view, 1);
					
					view.postDelayed(view.nextStepRunnable = new TaskRunnable(view, 6), 9600);
				}
			}
			catch (final Exception e) {
				
				// stop teaching in case there're exceptions
				view.stopTeaching();
			}
			
			break;
		}
	}
}
