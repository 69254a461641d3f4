package com.model.creative.launcher;

/**
 * Scans the installed apps again off the main thread (kind 1, after the launcher comes back), then
 * hands the launcher the result on its thread (MiscJob kind 9).
 */
final class Runnable4ScanAgain implements Runnable {
    final int kind;
    final Launcher launcher;

    Runnable4ScanAgain(int kind, Launcher launcher) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (kind == 1) {
            launcher.mModel.loadAllApps();
            launcher.runOnUiThread(new MiscJob(launcher, 9));
        }
    }
}
