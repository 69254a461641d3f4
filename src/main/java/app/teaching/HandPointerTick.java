package app.teaching;

import android.util.DisplayMetrics;

import com.model.creative.blurfilter.TeachingView;

/**
 * A tick of the tutorial's hand pointer. Kind 4, posted every 50 ms while the
 * icons float up: keeps the hand pointer 24 dp below the first icon.
 */
public final class HandPointerTick implements Runnable {

    public final TeachingView view;
    public final DisplayMetrics metrics;
    public final int kind;
    public final boolean flag;

    public HandPointerTick(TeachingView view, DisplayMetrics metrics, int kind, boolean flag) {
        this.view = view;
        this.metrics = metrics;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 4 && view.handView != null && view.firstIcon != null) {
            view.handView.setTranslationY(view.firstIcon.getTranslationY() + 24 * metrics.density);
        }
    }
}
