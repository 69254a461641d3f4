package com.model.creative.launcher;

/**
 * Finishes item binding and passes the upgrade-path flag through unchanged.
 */
final class Launcher$103 implements Runnable {
	final Launcher launcher;
	final boolean upgradePath;

	public Launcher$103(Launcher launcher, boolean upgradePath) {
		super();
		this.launcher = launcher;
		this.upgradePath = upgradePath;
	}

	@Override
	public final void run() {
		this.launcher.finishBindingItems(this.upgradePath);
	}
}
