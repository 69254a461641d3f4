package app.frame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.task.UiTaskRunnable;
import app.widget.BaseClockWidget;

/**
 * The sidebar's clock card: while it is on screen, a tick (UiTaskRunnable kind 4) hands the time
 * update to the main thread's handler every second.
 */
public class SidebarClock extends BaseClockWidget {
    public final TextView timeView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task;
    public boolean running;
    /** The height that the sidebar gives each of its cards. */
    public int contentHeight;

    public SidebarClock(Context context) {
        super(context);
        timeView = new TextView(context);
        timeView.setTextSize(40);
        timeView.setGravity(Gravity.CENTER);
        tintedText.add(timeView);
        widgetContainer.addView(timeView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        task = () -> timeView.setText(DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm:ss" : "hh:mm:ss", System.currentTimeMillis()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        post(new UiTaskRunnable(this, 4));
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, contentHeight > 0 ? MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }
}
