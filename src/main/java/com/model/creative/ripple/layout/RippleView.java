package com.model.creative.ripple.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.ripple.gesture.RippleGestureListener;

/**
 * A layout that draws a ripple growing from the touch point over its children. A long press
 * starts the ripple and reports a long click (RippleGestureListener); a tap performs a click.
 */
public class RippleView extends RelativeLayout {

    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;
    public ValueAnimator rippleAnimator;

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
        float max = (float) Math.hypot(Math.max(centerX, getWidth() - centerX), Math.max(centerY, getHeight() - centerY));
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        rippleAnimator = ValueAnimator.ofFloat(0f, max);
        rippleAnimator.setDuration(400);
        rippleAnimator.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            invalidate();
        });
        rippleAnimator.start();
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
        if (rippleAnimator != null && rippleAnimator.isRunning()) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
