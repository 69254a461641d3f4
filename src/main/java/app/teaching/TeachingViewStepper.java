/*
 * Drives two tutorial steps, chosen by kind. Any kind other than 0 hides the guide view and shows
 * the first two icons. It slides them upward over two seconds and fires 40 HandPointerTick
 * runnables 50 ms apart. Then it stores a kind-0 scheduler in afterSearchRunnable and posts a
 * kind-0 stepper two seconds later. Kind 0 hides the icons, prepares and opens SearchActivity, and
 * after two more seconds posts the afterSearchRunnable stored earlier. That step therefore depends
 * on the other kind having run first.
 */
package app.teaching;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.search.SearchActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LogDecelerateInterpolator;

public final class TeachingViewStepper implements Runnable {

	public final int kind;
	public final TeachingView view;
	
	public TeachingViewStepper(final TeachingView view, final int kind) {
		
		this.kind = kind;
		this.view = view;
	}
	
	@Override
	public void run() {
		
		switch (kind) {
			
		case 0:
			
			/* prepare to show the search view */
			if (Launcher.isShowTeachingView) {
				
				view.secondIcon.setVisibility(View.GONE);
				view.firstIcon.setVisibility(View.GONE);
				
				view.launcher.setRecentAppsToSearchPage();
				
				SearchActivity.prepareSearchPage(view.launcher, false, false);
				
				final Intent intent = new Intent(view.launcher, SearchActivity.class);
				intent.putExtra("GUIDE_TO_SHOW_SEARCH", true);
				view.launcher.startActivity(intent);
				
				// This posts the scheduler stored by the other kind of stepper before it posted
				// this one.
				view.postDelayed(view.afterSearchRunnable, 2000);
			}
			
			break;
		default:
			
			if (Launcher.isShowTeachingView) {

				view.guideView.setVisibility(View.GONE);
				
				view.secondIcon.setVisibility(View.VISIBLE);
				view.firstIcon.setVisibility(View.VISIBLE);
				
				// Set the animation
				final DisplayMetrics metrics = new DisplayMetrics();
		    	
				view.windowManager.getDefaultDisplay().getMetrics(metrics);
		    	// The height is in pixels, and h / 5 is integer division, so 1920 gives 384 and
		    	// the icons travel from +80 dp to -384 px.
		    	final int h = metrics.heightPixels; 
		    	// Both icons are moved to the animation's start offset first so nothing jumps; the
		    	// 20 dp X offset stays for the whole animation.
		    	view.firstIcon.setTranslationX(20 * metrics.density);
		    	view.firstIcon.setTranslationY(80 * metrics.density);
		    	view.secondIcon.setTranslationX(20 * metrics.density);
		    	view.secondIcon.setTranslationY(80 * metrics.density);
		    	
				view.firstIconAnimator = ObjectAnimator.ofFloat(
						view.firstIcon, "translationY", 80 * metrics.density, -(h / 5));
				view.firstIconAnimator.setDuration(2000);
				view.firstIconAnimator.setInterpolator(new LogDecelerateInterpolator(100));
				view.firstIconAnimator.start();
					
				view.secondIconAnimator = ObjectAnimator.ofFloat(
						view.secondIcon, "translationY", 80 * metrics.density, -(h / 5));
				view.secondIconAnimator.setDuration(2000);
				view.secondIconAnimator.setInterpolator(new LogDecelerateInterpolator(100));
				view.secondIconAnimator.start();
					
				// The ticks fire at 50, 100 and so on up to 2000 ms, covering the two-second slide
				// and ending as the next step is due.
				int delay = 50;
			
				for (int i = 0; i < 40; i++) {
					
					view.postDelayed(new HandPointerTick(
							view, metrics, 4, false), delay);
					
					delay += 50;
				}
				
				// This must be set before the kind-0 stepper runs, because that step posts
				// whatever this field holds.
				view.afterSearchRunnable = new TeachingViewScheduler(view, 0);
				view.postDelayed(view.showSearchRunnable = new TeachingViewStepper(view, 0), 2000);
			}
			
			break;
		}
	}
}
