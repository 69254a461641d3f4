/*
 * A FrameLayout that draws a translucent black circle over its children at each touch-down,
 * growing from the touch point and fading over DURATION. The touch handler records the point and
 * start time, and dispatchDraw draws one frame and posts frameRunnable 16 ms later while time
 * remains.
 */
package com.example.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.task.TaskRunner;

/** A frame whose touch spreads a fading circle from the touch point over 400 ms. */
public class RippleView extends FrameLayout {
    public static final long DURATION = 400L;
    public final TaskRunner frameRunnable = new TaskRunner(this, 18);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float touchX;
    float touchY;
    /**
     * -1 means no ripple is running; otherwise it is the uptime in ms when the ripple began.
     */
    long startTime = -1L;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x33000000);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
        // Returning false never takes the gesture, so children still get every touch.
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (startTime < 0) {
            return;
        }
        // Progress from 0 to 1, e.g. 100 ms after the touch, t = 100 / 400 = 0.25.
        float t = (SystemClock.uptimeMillis() - startTime) / (float) DURATION;
        if (t >= 1f) {
            // Reset so later draws skip the ripple until the next touch.
            startTime = -1L;
            return;
        }
        // Alpha falls linearly from 0x33: at t = 0.25 it is (int) (51 * 0.75) = 38.
        paint.setAlpha((int) (0x33 * (1f - t)));
        canvas.drawCircle(touchX, touchY, t * Math.max(getWidth(), getHeight()), paint);
        postDelayed(frameRunnable, 16L);
    }
}
