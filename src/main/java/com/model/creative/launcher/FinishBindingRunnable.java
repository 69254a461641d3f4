/*
 * Deferred call to Launcher.finishBindingItems that carries the upgradePath flag from construction
 * until the runnable executes.
 */
package com.model.creative.launcher;

final class FinishBindingRunnable implements Runnable {
	final Launcher launcher;
	final boolean upgradePath;

	public FinishBindingRunnable(Launcher launcher, boolean upgradePath) {
		super();
		this.launcher = launcher;
		this.upgradePath = upgradePath;
	}

	@Override
	public final void run() {
		this.launcher.finishBindingItems(this.upgradePath);
	}
}
