package app.task;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** A drawable that sweeps a ring from 0 to 360 degrees in duration milliseconds, one frame at a time. */
public class AnimatorWrapper extends Drawable {
    public float progress;
    public long startTime;
    public long duration = 300L;
    public boolean running;
    public final TaskRunner frameRunnable = new TaskRunner(this, 0);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatorWrapper(int color) {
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
    public void draw(Canvas canvas) {
        float stroke = Math.min(getBounds().width(), getBounds().height()) / 10f;
        paint.setStrokeWidth(stroke);
        canvas.drawArc(getBounds().left + stroke, getBounds().top + stroke, getBounds().right - stroke,
                getBounds().bottom - stroke, -90f, 360f * progress, false, paint);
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
