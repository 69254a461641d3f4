package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Drags the edge arrow's overlay window up and down the screen edge. The window follows the
 * finger's raw y; a tap is the layout's click. A window that was not added through WindowManager is left alone.
 */
public final class FullscreenTouchListener implements View.OnTouchListener {

    public final HideInFullscreenLayout layout;
    public final Context context;
    private float downRawY;
    private int downY;

    public FullscreenTouchListener(HideInFullscreenLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(layout.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return false;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) layout.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                downY = params.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                params.y = downY + (int) (event.getRawY() - downRawY);
                layout.topOffset = params.y;
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(layout, params);
                return true;
            case MotionEvent.ACTION_UP:
                // A tap that did not drag is the layout's click.
                if (Math.abs(event.getRawY() - downRawY) < android.view.ViewConfiguration.get(context).getScaledTouchSlop()) {
                    layout.performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
