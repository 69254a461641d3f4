/*
 * A square clock widget that shows the time through four image views and keeps them current with
 * two scheduled tasks: a minute task posted on its own Handler and a second task posted on the
 * view's own message queue. Attaching to the window or becoming visible registers the widget with
 * TimeReceiver and posts both tasks. Detaching or going gone unregisters it and removes them. Each
 * time callback re-posts the minute task and restarts the second task only while the widget's
 * centre lies inside the screen bounds captured at construction. onMeasure forces the content
 * container to a square size derived from the cell grid.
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
import android.widget.ImageView;

import com.model.creative.launcher.CellLayout;
import com.model.creative.launcher.R;
import com.model.creative.widget.clock.ClockView;

import app.task.TaskRunner;
import app.widget.BaseClockWidget;
import time.TimeListener;
import time.TimeReceiver;

public final class ClockWidgetImages4x4 extends BaseClockWidget implements android.view.View.OnClickListener, TimeListener
{
	/**
	 * Posted on handler at attach, on each time callback and on becoming visible, and removed from
	 * it on detach or GONE; posting and removal must go through this same handler.
	 */
	public final TaskRunner minuteUpdater;
	public final Handler handler;
	public final Intent intent;
	/**
	 * Created on the first attach and kept across later attaches; it is posted and removed through
	 * the view's own queue, not through handler.
	 */
	public ClockSecondTick secondUpdater;
	public final ImageView digit1;
	public final ImageView digit2;
	public final ImageView digit3;
	public final ImageView digit4;
	/**
	 * Display size in pixels, read once at construction; the centre-on-screen test for the second
	 * task compares against these values.
	 */
	public final int screenHeight;
	public final int screenWidth;

	public ClockWidgetImages4x4(Context context)
	{
		super(context);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// The layout is inflated into the inherited container before the digit lookups, since
		// findViewById only finds views already in this tree.
		LayoutInflater.from(launcher).inflate(R.layout.images_clock_widget_4x4, widgetContainer, true);
		widgetContainer.gradientStartColor = 0xFF1C1C1D;
		widgetContainer.gradientEndColor = 0xFF1C1C1D;
		digit1 = findViewById(R.id.clockDigit1);
		digit2 = findViewById(R.id.clockDigit2);
		digit3 = findViewById(R.id.clockDigit3);
		digit4 = findViewById(R.id.clockDigit4);

		// Both are assigned with new, so they are non-null for the life of the widget.
		minuteUpdater = new TaskRunner(this, 9);
		handler = new Handler();

		// The intent may be null, in which case onClick ignores taps; only the widget itself and
		// the fourth digit get this listener.
		intent = ClockView.getClockIntent(context);
		setOnClickListener(this);
		digit4.setOnClickListener(this);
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

		// Marks the placeholder state and shows a fixed set of digit images until the next update
		// replaces them.
		placeholderShown = true;
		digit1.setImageResource(2131231006);
		digit2.setImageResource(2131231008);
		digit3.setImageResource(2131231010);
		digit4.setImageResource(2131231012);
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
			secondUpdater = new ClockSecondTick(this, 7);
		}
		// onTimeChange runs 2000 ms after attach, so the centre test uses the view's position at
		// that later point rather than at attach time.
		postDelayed(this::onTimeChange, 2000);

		super.onAttachedToWindow();
	}

	@Override 
	public final void onDetachedFromWindow()
	{
		// Unregistering first stops time callbacks from re-posting the tasks that are removed
		// next.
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
	public final void onClick(View v)
	{
		if(this.intent != null)
			try
			{
				// Any exception from starting the activity, such as no activity resolving the
				// intent, is swallowed and the tap does nothing.
				getContext().startActivity(this.intent);
			}
			catch(Exception e) { }
	}

	@Override
	public final void onDateChange()
	{
		// do nothing
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ViewGroup.LayoutParams lp = widgetContainer.getLayoutParams();
		// Fallback side length when neither branch below applies: the smaller of the container's
		// layout width and height.
		int cellSize = Math.min(lp.height, lp.width);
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

		// Grid counts from the base widget take priority over the ancestor's span params. Example:
		// lp.height 400, cellCountY 4, spec width 1000, cellCountX 5, lp.width 800 gives
		// min(400/4*2, 1000/5*2 - (1000-800)) = min(200, 200) = 200; each quotient truncates.
		if (cellCountX > 0 && cellCountY > 0)
		{
			cellSize = Math.min(lp.height / cellCountY * 2, View.MeasureSpec.getSize(widthMeasureSpec) / cellCountX * 2 - ((View.MeasureSpec.getSize(widthMeasureSpec) - lp.width)));
		}
		else if (plp instanceof CellLayout.LayoutParams)
		{
			CellLayout.LayoutParams llp = (CellLayout.LayoutParams) plp;
			// Example: a 400 by 400 container spanning 4 by 4 cells gives min(200, 200) = 200.
			cellSize = Math.min(lp.height / llp.cellVSpan * 2, lp.width / llp.cellHSpan * 2);
		}

		// Padding is 5 percent of the side, so 200 gives 10 pixels; the container is then measured
		// exactly cellSize by cellSize, whatever the parent's specs.
		int padding = (int) (cellSize * 0.05f);
		widgetContainer.setPadding(padding, padding, padding, padding);
		widgetContainer.measure(View.MeasureSpec.makeMeasureSpec(cellSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cellSize, View.MeasureSpec.EXACTLY));
	}

	@Override 
	public final void onTimeChange()
	{
		TaskRunner minuteUpdater = this.minuteUpdater;
		if (minuteUpdater != null)
		{
			Handler handler = this.handler;
			if (handler != null)
			{
				handler.post(minuteUpdater);
				// update second hand only while the widget's centre is on screen
				if (secondUpdater != null)
				{
					// A pending second tick is removed first so at most one stays queued, and it
					// is reposted only if the centre passes the test below.
					this.removeCallbacks(secondUpdater);
					int[] loc = new int[2];
					// getLocationInWindow gives the top-left corner, and adding half the size
					// moves it to the centre. Example: corner (100, 300) and size 400 by 400 give
					// centre (300, 500), which passes on a 1080 by 2340 screen.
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
	}

	@Override 
	public final void onTimeTick()
	{
		this.onTimeChange();
	}

	@Override
	public final void onWindowVisibilityChanged(int visibility)
	{
		TaskRunner minuteUpdater = this.minuteUpdater;
		Handler handler = this.handler;
		// 0 and 8 are View.VISIBLE and View.GONE; any other value, such as INVISIBLE, changes
		// nothing here before the superclass call.
		if (visibility == 0)
		{
			if (minuteUpdater != null && handler != null)
			{
				handler.post(minuteUpdater);
				TimeReceiver.register(getContext(), this);
				if (secondUpdater != null)
				{
					// update second hand
					int[] loc = new int[2];
					// Same centre test as onTimeChange, but the second task is posted without
					// first removing a pending copy.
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
		// Cancels only the second task; the minute task and the TimeReceiver registration stay in
		// place.
		if (secondUpdater != null)
		{
			removeCallbacks(secondUpdater);
		}
	}
}
