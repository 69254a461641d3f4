package com.model.creative.launcher;

import android.content.SharedPreferences;

/**
 * Writes the flag as true on its own thread, so the blocking commit stays off the caller's thread.
 */
final class Launcher$110$1 extends Thread {
	final Launcher$110 parent;

	public Launcher$110$1(Launcher$110 parent) {
		super("dismissClingThread");
		this.parent = parent;
	}

	@Override
	public final void run() {
		Launcher$110 task = this.parent;
		SharedPreferences.Editor editor = Launcher.getPrefs(task.launcher).edit();
		editor.putBoolean(task.flag, true);
		editor.commit();
	}
}
