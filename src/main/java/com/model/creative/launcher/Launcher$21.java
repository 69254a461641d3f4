package com.model.creative.launcher;

import android.os.Build;
import android.os.Process;

import com.model.creative.launcher.util.UIUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * The action selects one task: 0 shows the teaching view, 1 binds widgets, 2 hides the status bar,
 * 3 kills the process, 4 posts a MiscTask to the UI thread, and any other value focuses the
 * widgets view.
 */
final class Launcher$21 implements Runnable {
    public final int action;
    final Launcher launcher;

    public Launcher$21(Launcher launcher, int action) {
        this.action = action;
        this.launcher = launcher;
    }

    public final void run() {
        switch(this.action) {
            case 0: {
                this.launcher.showTeachingView();
                return;
            }
            case 1: {
                this.launcher.bindWidgetsModel(this.launcher.mWidgetsModel);
                return;
            }
            case 2: {
                // From API 16 on, the launcher hides the notification bar itself. Older versions
                // switch to full screen and show the status bar clone if it is enabled.
                if(Build.VERSION.SDK_INT >= 16) {
                    this.launcher.hideNotificationBar();
                }
                else {
                    UIUtil.setFullScreen(this.launcher, true);
                    if(this.launcher.isShowStatusBarClone) {
                        Launcher.showStatusBarClone(this.launcher);
                    }
                }

                return;
            }
            case 3: {
                MobclickAgent.onKillProcess(this.launcher);
                Process.killProcess(Process.myPid());
                return;
            }
            case 4: {
                this.launcher.runOnUiThread(new MiscTask(this, 6));
                return;
            }
            default: {
                this.launcher.mWidgetsView.requestFocus();
                return;
            }
        }
    }
}
