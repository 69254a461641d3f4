/*
 * Keeps checked and progress as the drawable's state. onStateChange flips checked when the view's
 * checked state changes, then calls start. start resets the clock, sets progress to 0, drops any
 * scheduled frame and runs frameRunnable at once. draw turns the pair into a thin full circle plus
 * a thicker arc that begins at the top.
 */
package app.task;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A check box's mark (the missing-app chooser's "always" box): a ring that sweeps closed from 0 to
 * 360 degrees in duration milliseconds, one frame at a time, when the box is checked, and opens
 * again when it is unchecked.
 */
public class CheckRingDrawable extends Drawable {
    /**
     * Starting at 1 with checked false gives a sweep of 360 × (1 − 1) = 0, so an unchecked box
     * first shows only the thin ring.
     */
    public float progress = 1f;
    public long startTime;
    public long duration = 300L;
    public boolean running;
    public boolean checked;
    public final TaskRunner frameRunnable = new TaskRunner(this, 0);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckRingDrawable(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        progress = 0f;
        running = true;
        unscheduleSelf(frameRunnable);
        frameRunnable.run();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean now = false;
        for (int state : states) now |= state == android.R.attr.state_checked;
        // An unchanged state returns false, so a repeated state neither restarts the sweep nor
        // asks for a redraw.
        if (now == checked) return false;
        checked = now;
        start();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return 64;
    }

    @Override
    public int getIntrinsicHeight() {
        return 64;
    }

    @Override
    public void draw(Canvas canvas) {
        // This is a tenth of the shorter side: at the intrinsic 64 × 64 it is 6.4 px, which gives
        // a 1.6 px ring and a 6.4 px arc, both inset by 6.4.
        float stroke = Math.min(getBounds().width(), getBounds().height()) / 10f;
        paint.setStrokeWidth(stroke / 4);
        canvas.drawOval(getBounds().left + stroke, getBounds().top + stroke, getBounds().right - stroke, getBounds().bottom - stroke, paint);
        paint.setStrokeWidth(stroke);
        canvas.drawArc(getBounds().left + stroke, getBounds().top + stroke, getBounds().right - stroke,
                getBounds().bottom - stroke, -90f, 360f * (checked ? progress : 1f - progress), false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
