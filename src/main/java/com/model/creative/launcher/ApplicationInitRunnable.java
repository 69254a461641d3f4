/*
 * Wraps a LauncherApplication so that LauncherApplication.runDeferredInit can be handed to
 * anything that takes a Runnable.
 */
package com.model.creative.launcher;

public final class ApplicationInitRunnable implements Runnable {
    public final LauncherApplication application;

    public ApplicationInitRunnable(LauncherApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        LauncherApplication.runDeferredInit(application);
    }
}
