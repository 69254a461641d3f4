/*
 * Background thread that stores true under the parent runnable's flag key in the launcher's shared
 * preferences.
 */
package com.model.creative.launcher;

import android.content.SharedPreferences;

final class DismissClingThread extends Thread {
	final DismissClingRunnable parent;

	public DismissClingThread(DismissClingRunnable parent) {
		super("dismissClingThread");
		this.parent = parent;
	}

	@Override
	public final void run() {
		DismissClingRunnable task = this.parent;
		SharedPreferences.Editor editor = Launcher.getPrefs(task.launcher).edit();
		editor.putBoolean(task.flag, true);
		// commit() writes synchronously, on this thread rather than the posting one.
		editor.commit();
	}
}
