/*
 * Finishes dismissing a cling: cleans it up, records its flag on a background DismissClingThread,
 * then runs the optional callback.
 */
package com.model.creative.launcher;

final class DismissClingRunnable implements Runnable {
	final Launcher launcher;
	final Cling cling;
	final String flag;
	final Runnable postAnimationCb;

	public DismissClingRunnable(Launcher launcher, Cling cling,
										String flag, Runnable postAnimationCb) {
		super();
		this.launcher = launcher;
		this.cling = cling;
		this.flag = flag;
		this.postAnimationCb = postAnimationCb;
	}

	@Override
	public final void run() {
		this.cling.cleanup();
		// The write runs on its own thread, so the callback may run before the flag is committed.
		new DismissClingThread(this).start();
		if(this.postAnimationCb != null) {
			this.postAnimationCb.run();
		}
	}
}
