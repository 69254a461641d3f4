/*
 * A square clock widget whose views come from a data-binding layout, kept current by a minute task
 * posted on its own Handler and a second task posted on the view's queue. Lifecycle callbacks pair
 * up: attach or VISIBLE registers with TimeReceiver and posts the tasks, while detach or GONE
 * unregisters and removes them. Each time callback removes any pending minute task before
 * re-posting it. It restarts the second task only while the widget's centre is inside the screen
 * bounds read at construction. onMeasure sizes the bound content container to a square derived
 * from the cell grid, with 7 percent padding.
 */
package app.clockwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4Binding;
import com.model.creative.widget.clock.ClockView;
import com.weather.widget.ViewClickListener;
import com.weather.widget.WidgetClickListener;

import app.task.ActionRunnable;
import app.task.UiTaskRunnable;
import app.widget.BaseClockWidget;
import time.TimeListener;
import time.TimeReceiver;

public final class ClockWidgetIos4x4 extends BaseClockWidget implements TimeListener
{
	/**
	 * Holds the inflated layout's views; the constructor reaches the four second views through it
	 * to wire clicks.
	 */
	public final ClockWidgetIos4x4Binding binding;
	public final Intent intent;
	public final UiTaskRunnable minuteUpdater;
	/**
	 * Created on the first attach and reused after that; it is posted and removed through the
	 * view's own queue rather than through handler.
	 */
	public ActionRunnable secondUpdater;
	/**
	 * Screen size in pixels, read once and used only by the centre-on-screen test.
	 */
	public final int screenHeight;
	public final int screenWidth;
	public final Handler handler;

	public ClockWidgetIos4x4(Context context)
    {
        super(context);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Inflating with attach set to true places the layout in the inherited container; the
		// binding's views are used only after this.
		binding = (ClockWidgetIos4x4Binding) DataBindingUtil.inflate(LayoutInflater.from(launcher), 2131558538, widgetContainer, true);
		widgetContainer.gradientStartColor = 0xFF1C1C1D;
		widgetContainer.gradientEndColor = 0xFF1C1C1D;
		ClockWidgetIos4x4Binding b = binding;

		// Both are assigned with new, so they are non-null for the widget's life.
		minuteUpdater = new UiTaskRunnable(this, 17);
		handler = new Handler();

		intent = ClockView.getClockIntent(context);
		// The widget and the four second views get separate listener objects, and the second views
		// share one instance.
		setOnClickListener(new ViewClickListener(this, 8));
		WidgetClickListener clickListener = new WidgetClickListener(this, 9);
		b.clockSecond1.setOnClickListener(clickListener);
		b.clockSecond2.setOnClickListener(clickListener);
		b.clockSecond3.setOnClickListener(clickListener);
		b.clockSecond4.setOnClickListener(clickListener);
    }

    @Override
    public final String getTitle()
    {
        return getResources().getString(R.string.ios_4x4_widget_name);
    }

    @Override
    public final void resetView()
    {
        super.resetView();
    }

	@Override 
	public final void onAttachedToWindow()
	{
		if (handler != null && minuteUpdater != null)
		{
			// Running the minute task right away avoids waiting for the first TimeReceiver
			// callback.
			handler.post(minuteUpdater);
		}

		TimeReceiver.register(getContext(), this);
		if (secondUpdater == null)
		{
			secondUpdater = new ActionRunnable(this, 12);
		}
		if (secondUpdater != null)
		{
			// Delays onTimeChange by 2000 ms so the centre test uses the view's position after
			// attach.
			postDelayed(this::onTimeChange, 2000);
		}

		super.onAttachedToWindow();
	}

	@Override 
	public final void onDetachedFromWindow()
	{
		// Unregistering first stops time callbacks from re-posting the tasks removed next.
		TimeReceiver.unregister(this);

		if (handler != null && minuteUpdater != null)
		{
			handler.removeCallbacks(minuteUpdater);
		}

		if (secondUpdater != null)
		{
			removeCallbacks(secondUpdater);
		}

		super.onDetachedFromWindow();
	}

    @Override
    public final void onDateChange()
    {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = widgetContainer.getLayoutParams();
        // Fallback side length when neither branch below applies: the smaller of the container's
        // layout width and height.
        int cellSize = Math.min (lp.width, lp.height);
		ViewGroup.LayoutParams plp = getLayoutParams();
		int limit = 0;

		// walk up at most six parents to find the cell layout params
		View view = this;
		while (limit < 6 && !(plp instanceof CellLayout.LayoutParams))
		{
			view = (ViewGroup) view.getParent();
			if (view == null)
			{
				break;
			}

			plp = view.getLayoutParams();
			limit = limit + 1;
		}

		if (cellCountX > 0 && cellCountY > 0)
		{
			// Example: lp.height 360, cellCountY 3, spec width 900, cellCountX 4, lp.width 720
			// gives min(360/3*2, 900/4*2 - (900-720)) = min(240, 270) = 240.
			cellSize = Math.min(lp.height / cellCountY * 2, View.MeasureSpec.getSize(widthMeasureSpec) / cellCountX * 2 - ((View.MeasureSpec.getSize(widthMeasureSpec) - lp.width)));
		}
		else if (plp instanceof CellLayout.LayoutParams)
		{
			CellLayout.LayoutParams llp = (CellLayout.LayoutParams) plp;
			// Example: a 400 by 400 container spanning 4 by 4 cells gives min(200, 200) = 200.
			cellSize = Math.min(lp.height / llp.cellVSpan * 2, lp.width / llp.cellHSpan * 2);
		}

		// The 7 percent is truncated to int, so 240 gives 16 pixels; the container is then
		// measured exactly square at cellSize.
		int padding = (int) (cellSize * 0.07f);
		widgetContainer.setPadding(padding, padding, padding, padding);
    	widgetContainer.measure(View.MeasureSpec.makeMeasureSpec(cellSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cellSize, View.MeasureSpec.EXACTLY));
    }

	@Override
    public final void onTimeChange()
    {
        Handler handler = this.handler;
        if(handler == null)
        {
            return;
        }

        UiTaskRunnable minuteUpdater = this.minuteUpdater;
        if(minuteUpdater == null)
        {
            return;
        }
        else
        {
            // Removing before posting means this call leaves only one pending copy of the minute
            // task on handler.
            handler.removeCallbacks(minuteUpdater);
            handler.post(minuteUpdater);

            // update second hand only while the widget's centre is on screen
            if (secondUpdater != null)
            {
            	// A pending second tick is dropped and reposted only if the centre test below
            	// passes.
            	this.removeCallbacks(secondUpdater);
            	int[] loc = new int[2];
            	// The top-left corner plus half the size gives the centre. Example: corner (100,
            	// 300) and size 400 by 400 give (300, 500), inside a 1080 by 2340 screen.
            	getLocationInWindow (loc);
            	loc[0] += getWidth() / 2;
            	loc[1] += getHeight() / 2;
            	if (loc[0] > 0 && loc[0] <= screenWidth &&
            		loc[1] > 0 && loc[1] <= screenHeight)
            	{
            		post (secondUpdater);
            	}
            }
        }
    }

    @Override
    public final void onTimeTick()
    {
        this.onTimeChange();
    }

	@Override
	public final void onWindowVisibilityChanged(int visibility)
	{
		Handler handler = this.handler;
		Runnable minuteUpdater = this.minuteUpdater;
		// 0 and 8 are View.VISIBLE and View.GONE; other values, such as INVISIBLE, skip both
		// branches.
		if (visibility == 0)
		{
			if (minuteUpdater != null && handler != null)
			{
				handler.post(minuteUpdater);
				TimeReceiver.register(getContext(), this);
				// update second hand
				if (secondUpdater != null)
				{
					int[] loc = new int[2];
					// Same centre test as onTimeChange, but without first removing a pending
					// second task.
					getLocationInWindow (loc);
					loc[0] += getWidth() / 2;
					loc[1] += getHeight() / 2;
					if (loc[0] > 0 && loc[0] <= screenWidth &&
						loc[1] > 0 && loc[1] <= screenHeight)
					{
						post (secondUpdater);
					}
				}
			}
		}
		else if (8 == visibility)
		{
			if (minuteUpdater != null && handler != null)
			{
				TimeReceiver.unregister(this);
				handler.removeCallbacks(minuteUpdater);
				if (secondUpdater != null)
				{
					removeCallbacks(secondUpdater);
				}
			}
		}

		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	public final void removeSecondUpdate()
	{
		// Cancels only the second task, leaving the minute task and the TimeReceiver registration
		// in place.
		if (secondUpdater != null)
		{
			removeCallbacks(secondUpdater);
		}
	}
}
