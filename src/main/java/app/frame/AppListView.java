package app.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A list of app icons; x keeps where the last touch on one went down, for the launch that follows. */
public class AppListView extends RecyclerView {
    public static float x;

    public AppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getRawX();
        }
        return super.onInterceptTouchEvent(event);
    }
}
