package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.callback.DeferredTask;

/** A frame that runs an action only while its centre is on the screen. */
public class FullScreenFrameLayout extends FrameLayout {
    public final int screenWidth;
    public final int screenHeight;
    public Runnable pendingAction;

    public FullScreenFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /** Posts the action once laid out, if the frame then shows on the screen. */
    public void runWhenOnScreen(Runnable action) {
        pendingAction = action;
        post(new DeferredTask(this, 7));
    }
}
