package com.model.creative.launcher;

import android.widget.Toast;

/** Follow-ups of Folder$9 jobs on the main thread: kind 6 lists the apps loaded for the iOS set-up, kind 12 tells that the folder background was turned on. */
final class DragView$5 implements Runnable {
    final Folder$9 target;
    final int kind;

    DragView$5(Folder$9 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((IOSSelectUsedAppsActivity) target.this$0).bindSelect();
        } else if (kind == 12) {
            LauncherSetting setting = (LauncherSetting) target.this$0;
            Toast.makeText(setting, R.string.folder_preview_background_on, Toast.LENGTH_SHORT).show();
        }
    }
}
