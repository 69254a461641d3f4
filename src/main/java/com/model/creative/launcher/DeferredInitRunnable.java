/*
 * Bundles three unrelated deferred jobs in one Runnable, and kind picks the job when it runs. The
 * jobs are UMConfigure initialisation with the application context of the terms view's host, a
 * pending EditModePagedView update, or a Runnable4ScanAgain task handed to TaskExecutor for a
 * Launcher.
 */
package com.model.creative.launcher;

import com.umeng.commonsdk.UMConfigure;

import tasks.TaskExecutor;

/**
 * kind selects both the job and the owner type: 0 needs a TermsAcceptClickListener, 1 an EditModePagedView, and
 * anything else a Launcher.
 */
public final class DeferredInitRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public DeferredInitRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The owner is cast only here, so an owner of the wrong type for the kind fails with
        // ClassCastException when the job runs, not when it is built.
        switch (this.kind) {
            case 0:
                UMConfigure.init(LauncherLoadingTermsView.getHostContext((LauncherLoadingTermsView) ((TermsAcceptClickListener) owner).termsView)
                        .getApplicationContext(), 1, null);
                return;
            case 1:
                EditModePagedView.runPendingUpdate((EditModePagedView) owner);
                return;
            default:
                Launcher launcher = (Launcher) owner;
                TaskExecutor.execute(new Runnable4ScanAgain(1, launcher));
                return;
        }
    }
}
