/*
 * Packs a set of unrelated launcher callbacks into one Runnable, where type picks the body and
 * target supplies the object it casts to. Two bodies report to analytics and then kill the
 * process. One rebuilds the wallpaper blur and broadcasts within the app's own package. One wakes
 * threads waiting on this task.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.welrovan.theme.store.util.WallpaperUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Merges many unrelated runnables. target must be the exact type its case casts to, or run()
 * throws ClassCastException.
 */
final class MiscTask implements Runnable {
    // Selects which of the merged runnable bodies runs.
    public final int type;
    /**
     * Case 8 locks on the task itself, not on target, so waiters must wait on this MiscTask
     * instance.
     */
    final Object target;

    public MiscTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((Folder) target).setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            case 1: {
                AppsCustomizePagedView appsCustomizePagedView = (AppsCustomizePagedView) target;
                AppsCustomizePagedView.getLauncher(appsCustomizePagedView).closeOpenFolder();
                AppsCustomizePagedView.getLauncher(appsCustomizePagedView).exitSpringLoadedDragModeDelayed(true, true);
                return;
            }
            case 2:
                ((DragView) target).mAnim.start();
                return;
            case 3: {
                EditItemInfo editItemInfo = (EditItemInfo) target;
                MobclickAgent.onKillProcess(EditItemInfo.getHostActivity(editItemInfo));
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case 4:
                FolderIcon.PreviewBackground.runPendingUpdate((FolderIcon.PreviewBackground) target);
                return;
            case 5:
                // Only when the iOS launcher flag is set does type 5 update the launcher;
                // otherwise it does nothing.
                if (Utilities.IS_IOS_LAUNCHER) {
                    Launcher.runIosLauncherUpdate(((LauncherHolder) target).launcher);
                    return;
                }
                return;
            case 6:
                MobclickAgent.onKillProcess(((Launcher$21) target).launcher);
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 7: {
                WallpaperChangeBlurListener listener = (WallpaperChangeBlurListener) target;
                try {
                    WallpaperUtils.buildWallpaperBlur(LauncherApplication.getContext());
                    // setPackage limits the broadcast to receivers in the launcher's own package;
                    // any exception from blurring or sending is reported to analytics with a
                    // "ljh_" prefix instead of being thrown.
                    Intent intent = new Intent("action_change_control_center_background");
                    intent.setPackage(listener.launcher.getPackageName());
                    listener.launcher.sendBroadcast(intent);
                } catch (Exception e) {
                    MobclickAgent.reportError(LauncherApplication.getContext(), "ljh_" + Log.getStackTraceString(e));
                }
                return;
            }
            case 8:
                // notifyAll needs this task's monitor, so threads waiting on the same MiscTask are
                // woken only while the block holds it.
                synchronized (this) {
                    notifyAll();
                    LauncherModel launcherModel = (LauncherModel) target;
                    launcherModel.getClass();
                }
                return;
            // Every type outside 0 to 8 ends here and marks the widget's short press as triggered.
            default: {
                PagedViewWidget pagedViewWidget = (PagedViewWidget) target;
                pagedViewWidget.mShortPressTriggered = true;
                return;
            }
        }
    }
}
