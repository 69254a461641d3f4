package com.model.creative.ripple.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.ripple.gesture.RippleGestureListener;
import app.task.ActionRunnable;

/**
 * A layout (the rows of the sidebar editor) that draws a ripple growing from the touch point over
 * its children, a frame every 16 ms (ActionRunnable's default kind). A long press starts the
 * ripple and reports a long click (RippleGestureListener); a tap does so with a click.
 */
public class RippleView extends RelativeLayout {

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Runnable frameRunnable = new ActionRunnable(this, -1);
    public int duration = 400;
    /** When the running ripple began, or -1 when none runs. */
    public long startTime = -1;
    private float centerX;
    private float centerY;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x33000000);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    /** Grows a circle from the event's point until it covers the view. */
    public void startRipple(MotionEvent event) {
        centerX = event.getX();
        centerY = event.getY();
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Reports the gesture: a long click when longClick is true, else a click. */
    public void notifyClick(Boolean longClick) {
        if (Boolean.TRUE.equals(longClick)) {
            performLongClick();
        } else {
            performClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            startRipple(event);
            notifyClick(Boolean.FALSE);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float progress = startTime < 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        if (progress < 1f) {
            float max = (float) Math.hypot(Math.max(centerX, getWidth() - centerX), Math.max(centerY, getHeight() - centerY));
            canvas.drawCircle(centerX, centerY, max * progress, paint);
            postDelayed(frameRunnable, 16L);
        } else {
            startTime = -1;
        }
    }
}
