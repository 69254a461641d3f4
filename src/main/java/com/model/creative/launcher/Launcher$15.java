package com.model.creative.launcher;

/**
 * Exits spring-loaded mode, passing true when resultCode is nonzero.
 */
final class Launcher$15 implements Runnable {
	final Launcher launcher;
	final int resultCode;

	public Launcher$15(Launcher launcher, int resultCode) {
		super();
		this.launcher = launcher;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		this.launcher.exitSpringLoadedDragModeDelayed(this.resultCode != 0, false);
	}
}
