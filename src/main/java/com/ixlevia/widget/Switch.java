package com.ixlevia.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Checkable;

import app.task.ActionRunnable;

/** A toggle whose thumb slides to its new side, a frame at a time, when it is tapped (its taps pass through ClickListenerHolder) or set; a touch ripples over it. */
public class Switch extends app.click.ClickListenerHolder implements Checkable {
    public long startTime;
    public long animDuration = 200L;
    public TimeInterpolator interpolator = new DecelerateInterpolator();
    public boolean checked;
    /** Where the thumb was when the slide began, 0 (off) to 1 (on). */
    public float startPosition;
    public float thumbPosition;
    public boolean running;
    public final ActionRunnable updater = new ActionRunnable(this, 1);
    /** Told the new state each time the switch turns on or off. */
    public java.util.function.Consumer<Boolean> onCheckedChange;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
        setForeground(new app.task.RippleDrawable(0x401A73E8, 0));
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        startPosition = thumbPosition;
        startTime = SystemClock.uptimeMillis();
        running = true;
        removeCallbacks(updater);
        updater.run();
        if (onCheckedChange != null) {
            onCheckedChange.accept(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(updater);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(checked ? 0xFF1A73E8 : 0xFF9E9E9E);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(radius + thumbPosition * (getWidth() - 2 * radius), radius, radius * 0.8f, paint);
    }
}
