package app.task;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * A progress ring: an arc of value/100 of a full turn. animateTo moves the value to a new target
 * over duration ms, one frame every 16 ms (UiTaskRunnable kind 0).
 */
public class AnimatedArcDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Runnable frameRunnable = new UiTaskRunnable(this, 0);
    public Interpolator interpolator = new DecelerateInterpolator();
    public long startTime;
    public long duration = 300;
    public int targetValue;
    public int startValue;
    public float value;
    public boolean isRunning;

    public AnimatedArcDrawable(int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    /** Starts moving from the shown value to target (0–100). */
    public void animateTo(int target) {
        unscheduleSelf(frameRunnable);
        startValue = Math.round(value);
        targetValue = target;
        startTime = SystemClock.uptimeMillis();
        isRunning = true;
        scheduleSelf(frameRunnable, startTime + 16L);
    }

    /** Shows the value at fraction t of the way from the start value to target. */
    public void applyProgress(float t, int target) {
        value = startValue + (target - startValue) * t;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        RectF oval = new RectF(getBounds());
        oval.inset(inset, inset);
        canvas.drawArc(oval, -90f, value * 3.6f, false, paint);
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
