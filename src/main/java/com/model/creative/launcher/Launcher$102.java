/*
 * Runnable that switches on kind over an untyped target and item. Kind 0 binds an app widget, kind
 * 1 removes a draw listener from a view's tree observer, and kind 2 checks the item callbacks
 * against the model's current ones. Kind 3 returns a bitmap to a preview loader's unused pool, and
 * other kinds, as built by the view-and-runnable constructor, show a view and then run a runnable.
 */
package com.model.creative.launcher;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

final class Launcher$102 implements Runnable {
	public final int kind;
	final Object target;
	final Object item;

	public Launcher$102(int kind, Object target, Object item) {
		super();
		this.kind = kind;
		this.target = target;
		this.item = item;
	}

	@Override
	public final void run() {
		switch(this.kind) {
			case 0 :{
				((Launcher)this.target).bindAppWidget(((LauncherAppWidgetInfo)this.item));
				return;
			}
			case 1 : {
				((LauncherAnimUtils.StartOnNextDrawListener)this.target).view.getViewTreeObserver().removeOnDrawListener(((ViewTreeObserver.OnDrawListener)this.item));
				return;
			}
			case 2:{
				LauncherModel.PackageUpdatedTask task =
						((LauncherModel.PackageUpdatedTask)this.target);
				// A null result from getCallbacks, or from its get(), gives null callbacks.
				LauncherModel.Callbacks callbacks = LauncherModel.getCallbacks(task.model) != null
						? (LauncherModel.Callbacks)LauncherModel.getCallbacks(task.model).get() : null;
				LauncherModel.Callbacks itemCallbacks = (LauncherModel.Callbacks)this.item;

				// The item is touched only when it is the very same object as the current non-null
				// callbacks, so a stale callbacks object is ignored.
				if(itemCallbacks == callbacks && callbacks != null) {

					itemCallbacks.getClass();
				}
				return;
			}
			case 3 : {
				WidgetPreviewLoader.PreviewLoadTask task = (WidgetPreviewLoader.PreviewLoadTask)this.target;
				// This locks the pool the same way as the cancelled branch in Launcher$101.
				synchronized (task.loader.mUnusedBitmaps) {
					task.loader.mUnusedBitmaps.add((Bitmap)this.item);
				}
				return;
			}
			default:{
				View view = (View)this.item;
				// View and runnable may each be null and are skipped separately. The view is made
				// visible before the runnable runs.
				if (view != null) {
					view.setVisibility(View.VISIBLE);
				}
				Runnable runnable = (Runnable)this.target;
				if (runnable != null) {
					runnable.run();
				}
				return;
			}
		}
	}

	public Launcher$102(View view, Runnable runnable) {
		super();
		// Kind 4 matches no case, so it lands in the default branch.
		kind = 4;
		item = view;
		target = runnable;
	}
}
