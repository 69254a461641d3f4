/*
 * Deferred exit from spring-loaded drag mode: any nonzero resultCode becomes true and zero false,
 * and the second argument is always false.
 */
package com.model.creative.launcher;

final class ExitSpringLoadedRunnable implements Runnable {
	final Launcher launcher;
	final int resultCode;

	public ExitSpringLoadedRunnable(Launcher launcher, int resultCode) {
		super();
		this.launcher = launcher;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		this.launcher.exitSpringLoadedDragModeDelayed(this.resultCode != 0, false);
	}
}
