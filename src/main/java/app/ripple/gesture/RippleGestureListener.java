/*
 * Turns gestures on a RippleView into ripples: only a long press starts a ripple at the touch
 * point and reports a click with TRUE.
 */
package app.ripple.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.model.creative.ripple.layout.RippleView;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RippleView view;

    public RippleGestureListener(RippleView view) {
        this.view = view;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        RippleView rippleView = this.view;
        rippleView.startRipple(motionEvent);
        rippleView.notifyClick(Boolean.TRUE);
    }

    /**
     * Both tap callbacks just return true to mark the tap handled, and neither starts a ripple.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
