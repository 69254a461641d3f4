/*
 * Runnable that does nothing, usable wherever a non-null Runnable is required.
 */
package com.model.creative.launcher;

final class NoOpRunnable implements Runnable {
	public NoOpRunnable() {
	}

	@Override
	public final void run() {
	}
}
