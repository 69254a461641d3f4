package com.model.creative.launcher;

/**
 * Runnable whose run does nothing.
 */
final class Launcher$115 implements Runnable {
	public Launcher$115() {
	}

	@Override
	public final void run() {
	}
}
