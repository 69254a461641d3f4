package v4;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * An effect drawn over a view: it is handed the view's touches and draws on the view's canvas.
 */
public abstract class BaseEffect {
    public abstract void draw(Canvas canvas);

    public abstract void onTouch(MotionEvent event, int[] viewSize);

    public abstract void release();

    public abstract void onPause();

    public abstract void onSizeChanged(int width, int height);
}
