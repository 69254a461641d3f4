/*
 * Runnable that switches on kind: kind 0 binds an app widget on the launcher, and kind 1 unbinds
 * every ItemInfo in two lists. Other kinds finish a widget preview load: a cancelled task returns
 * its bitmap to the unused pool, and otherwise the bitmap is written to the database when
 * shouldCache allows and kept as the bitmap to recycle.
 */
package com.model.creative.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;

final class Launcher$101 implements Runnable {
	public final int kind;
	final Object target;
	final Object item;

	public Launcher$101(int kind, Object target, Object item) {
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
		case 1 :{
			Iterator itemIterator = ((ArrayList)this.item).iterator();
			while(itemIterator.hasNext()) {
				((ItemInfo)itemIterator.next()).unbind();
			}

			Iterator targetIterator = ((ArrayList)this.target).iterator();
			while(targetIterator.hasNext()) {
				((ItemInfo)targetIterator.next()).unbind();
			}
			return;
		}
		default:{
			WidgetPreviewLoader.PreviewLoadTask task = (WidgetPreviewLoader.PreviewLoadTask)this.target;
			if(task.isCancelled()) {
				// This locks the pool the same way as kind 3 in Launcher$102.
				synchronized (task.loader.mUnusedBitmaps) {
					task.loader.mUnusedBitmaps.add(((Bitmap)this.item));
				}
			} else {
				if(WidgetPreviewLoader.PreviewLoadTask.shouldCache(task)) {
					task.loader.writeToDb(task.mKey, task.mVersions, ((Bitmap)this.item));
				}

				task.mBitmapToRecycle = ((Bitmap)this.item);
			}
			return;
		}
		}
	}

	public Launcher$101(ArrayList items, ArrayList otherItems) {
		super();
		// The two-list constructor fixes kind 1, and items are unbound before otherItems.
		kind = 1;
		item = items;
		target = otherItems;
	}
}
