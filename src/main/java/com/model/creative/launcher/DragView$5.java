package com.model.creative.launcher;

import android.widget.Toast;

/** Follow-ups of SmallJob jobs on the main thread: kind 6 lists the apps loaded for the iOS set-up, kind 12 tells that the folder background was turned on. */
final class DragView$5 implements Runnable {
    final SmallJob job;
    final int kind;

    DragView$5(SmallJob job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((IOSSelectUsedAppsActivity) job.target).bindSelect();
        } else if (kind == 12) {
            LauncherSetting setting = (LauncherSetting) job.target;
            Toast.makeText(setting, R.string.folder_preview_background_on, Toast.LENGTH_SHORT).show();
        }
    }
}
