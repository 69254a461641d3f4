package controlbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.task.TaskRunner;

/**
 * A slider bar that shows while it is used: a level from 0 to 100, filled from the bottom. It
 * hides itself two seconds after the last change, telling its callback.
 */
public class ControlBarView extends View {
    /** Told when the bar hides after use. */
    public interface Callback {
        void onHidden();
    }

    public boolean showing;
    public boolean dragging;
    public Callback callback;
    public int level;
    public final TaskRunner hideTask = new TaskRunner(this, 7);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ControlBarView(Context context) {
        super(context);
    }

    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(100, level));
        show();
    }

    /** Shows the bar and books its hiding two seconds on. */
    public void show() {
        showing = true;
        removeCallbacks(hideTask);
        postDelayed(hideTask, 2000L);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragging = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        if (getHeight() > 0) {
            setLevel((int) (100 * (getHeight() - event.getY()) / getHeight()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!showing) {
            return;
        }
        float radius = getWidth() / 2f;
        paint.setColor(0x66000000);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(0, getHeight() * (100 - level) / 100f, getWidth(), getHeight(), radius, radius, paint);
    }
}
