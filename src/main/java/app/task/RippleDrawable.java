package app.task;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * A touch ripple: on press a circle grows from the touch point (phase 1) and stays (phase 2); on
 * release it fades as it spreads on (phase 4), then is gone (phase 0). In state 1 only its radius
 * moves, its colour keeping its own alpha.
 */
public class RippleDrawable extends Drawable implements Animatable {
    public int state;
    public int phase;
    public final ActionRunnable runnable = new ActionRunnable(this, 0);
    /** How long the alpha takes to come and go, in ms. */
    public int shiftValue = 150;
    public long duration = 300L;
    public long startTime;
    public int color;
    public float alpha;
    public float scale;
    public final PointF center = new PointF();
    public float maxRadius;
    public TimeInterpolator fadeInterpolator = new AccelerateInterpolator();
    public TimeInterpolator scaleInterpolator = new DecelerateInterpolator();
    final PointF circle = new PointF();
    float radius;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleDrawable(int color, int state) {
        this.color = color;
        this.state = state;
        alpha = state == 1 ? Color.alpha(color) / 255f : 0f;
    }

    /** Starts the ripple at (x, y). */
    public void press(float x, float y) {
        center.set(x, y);
        startTime = SystemClock.uptimeMillis();
        setPhase(1);
        start();
    }

    /** Lets the ripple fade, from where it is. */
    public void release() {
        if (phase == 1 || phase == 2) {
            startTime = SystemClock.uptimeMillis();
            setPhase(4);
            start();
        }
    }

    /** As a view's drawable, it follows the view: pressed, it starts from the touch point; released, it fades. */
    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        for (int state : states) {
            if (state == android.R.attr.state_pressed) {
                if (phase == 0) press(center.x, center.y);
                return true;
            }
        }
        release();
        return true;
    }

    @Override
    public void setHotspot(float x, float y) {
        if (phase == 0) center.set(x, y);
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void drawCircle(float x, float y, float radius) {
        circle.set(x, y);
        this.radius = radius;
    }

    @Override
    public void start() {
        unscheduleSelf(runnable);
        runnable.run();
    }

    @Override
    public void stop() {
        unscheduleSelf(runnable);
        setPhase(0);
        invalidateSelf();
    }

    /** Frames run while the circle grows or fades; a held ripple waits for its release. */
    @Override
    public boolean isRunning() {
        return phase == 1 || phase == 4;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        maxRadius = (float) Math.hypot(bounds.width(), bounds.height()) / 2f;
    }

    @Override
    public void draw(Canvas canvas) {
        if (phase == 0) {
            return;
        }
        paint.setColor(color);
        paint.setAlpha((int) (alpha * scale * 0.5f * 255));
        canvas.drawRect(getBounds(), paint);
        paint.setAlpha((int) (alpha * 255));
        canvas.drawCircle(circle.x, circle.y, radius, paint);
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
