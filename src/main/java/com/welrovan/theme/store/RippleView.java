package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.task.UiTaskRunnable;
import app.ui.CompletionListener;

/**
 * A theme store frame that draws a ripple growing from the touch point over its children, one
 * frame every 16 ms (UiTaskRunnable kind 22) until it covers the view.
 */
public class RippleView extends FrameLayout {
    public final Runnable frameRunnable = new UiTaskRunnable(this, 22);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int duration = 400;
    public long startTime = -1;
    /** Told when a ripple has covered the view. */
    public CompletionListener onCompleteListener;
    float centerX;
    float centerY;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x33000000);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            centerX = event.getX();
            centerY = event.getY();
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
        return super.onInterceptTouchEvent(event);
    }

    /** The ripple's share of its run so far, 0 to 1; 1 when none runs. */
    public float progress() {
        return startTime < 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float progress = progress();
        if (progress < 1f) {
            float max = (float) Math.hypot(Math.max(centerX, getWidth() - centerX), Math.max(centerY, getHeight() - centerY));
            canvas.drawCircle(centerX, centerY, max * progress, paint);
            postDelayed(frameRunnable, 16L);
        } else {
            if (startTime >= 0 && onCompleteListener != null) onCompleteListener.onComplete(this);
            startTime = -1;
        }
    }
}
