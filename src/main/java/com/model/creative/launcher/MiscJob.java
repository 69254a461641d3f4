/*
 * Bundles many unrelated launcher jobs into one Runnable: type picks the body, and target is cast
 * to the class that body needs. Most bodies finish at once, but types 5 and 10 hand off to a
 * FollowUp that runs later against the same target. Type 5 reaches it through runOnUiThread once
 * the selection list is filled. Type 10 reaches it two seconds later through the decor view's
 * postDelayed. FollowUp kinds 6 and 12 are its own numbering and have nothing to do with MiscJob
 * types 6 and 12.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Same merged-runnable scheme. target must match the class its case casts to.
 */
final class MiscJob implements Runnable {
    // Selects which of the merged runnable bodies runs.
    public final int type;
    /**
     * Cast in each case to the class that case needs; FollowUp reads it again, so for types 5 and
     * 10 it must stay an IOSSelectUsedAppsActivity or a LauncherSetting.
     */
    final Object target;

    public MiscJob(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every type outside 0 to 11 falls to the default branch, which treats target as a
        // QuickAppSearch.
        switch (type) {
            case 0:
                ((Folder) target).mContent.setLayerType(View.LAYER_TYPE_NONE, null);
                return;
            case 1:
                ((AppWidgetResizeFrame) target).snapToWidget(true);
                return;
            case 2:
                AppsCustomizeTabHost.getTransitionView((AppsCustomizeTabHost) target).setVisibility(View.INVISIBLE);
                return;
            case 3: {
                FingerprintCore fingerprintCore = (FingerprintCore) target;
                // Starts fingerprint authentication with the crypto object from the core's own
                // helper, so that helper must be ready before the job runs.
                FingerprintCore.startAuthenticate(fingerprintCore, FingerprintCore.getCryptoObjectHelper(fingerprintCore).getCryptoObject());
                return;
            }
            case 4:
                ((CellLayout.CellInfo) target).cell.clearAnimation();
                return;
            case 5: {
                IOSSelectUsedAppsActivity activity = (IOSSelectUsedAppsActivity) target;
                LauncherAppState launcherAppState = LauncherAppState.getInstance(activity);
                if (launcherAppState != null) {
                    // The grid is set up only once, from the display's smallest and largest sizes.
                    if (launcherAppState.getDynamicGrid() == null) {
                        // Math.min of each point gives the short side of the smallest and largest
                        // layouts; for example, sizes (1080, 1017) and (1920, 1857) pass 1017 and
                        // 1857.
                        Point smallestSize = new Point();
                        Point largestSize = new Point();
                        int minSelected = IOSSelectUsedAppsActivity.mMinSelected;
                        Point realSize = new Point();
                        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                        defaultDisplay.getCurrentSizeRange(smallestSize, largestSize);
                        // getRealSize includes system decorations; when it throws an Error,
                        // getSize, which leaves them out, fills realSize instead.
                        try {
                            defaultDisplay.getRealSize(realSize);
                        } catch (Error e) {
                            defaultDisplay.getSize(realSize);
                        }
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        defaultDisplay.getMetrics(displayMetrics);
                        launcherAppState.initDynamicGrid((IOSSelectUsedAppsActivity) target, false, Math.min(smallestSize.x, smallestSize.y), Math.min(largestSize.x, largestSize.y), realSize.x, realSize.y, displayMetrics.widthPixels, displayMetrics.heightPixels);
                    }
                    LauncherAppState.getLauncherProvider().getCommonComponentName(launcherAppState.getIconCache());
                    // Copying into a new ArrayList means later changes to the activity's selection
                    // leave LauncherProvider.mCommonFavorite untouched.
                    activity.select = new ArrayList<>(LauncherProvider.mCommonFavorite);
                    // bindSelect runs through FollowUp kind 6 on the UI thread only after select
                    // is filled; when LauncherAppState is null, nothing is filled or bound.
                    activity.runOnUiThread(new FollowUp(this, 6));
                    return;
                }
                return;
            }
            case 6:
                try {
                    // Waits one second before reporting the kill to analytics and ending the
                    // process; an interrupt only prints the trace, and the kill still happens.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                MobclickAgent.onKillProcess(((LauncherHolder) target).launcher);
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 7: {
                LauncherLoadingRippleBackground launcherLoadingRippleBackground = (LauncherLoadingRippleBackground) target;
                launcherLoadingRippleBackground.init();
                launcherLoadingRippleBackground.showWaveAnimation();
                return;
            }
            case 8: {
                // The loading layout is shown only if it exists, and the terms are marked accepted
                // only if both the layout and its host exist.
                TermsAcceptClickListener termsTask = (TermsAcceptClickListener) target;
                ((LauncherLoadingTermsView) termsTask.termsView).setVisibility(View.GONE);
                if (LauncherLoadingTermsView.getLoadingLayout((LauncherLoadingTermsView) termsTask.termsView) != null) {
                    LauncherLoadingTermsView.getLoadingLayout((LauncherLoadingTermsView) termsTask.termsView).setVisibility(View.VISIBLE);
                    if (LauncherLoadingTermsView.getLoadingHost((LauncherLoadingTermsView) termsTask.termsView) != null) {
                        LauncherLoadingTermsView.getLoadingHost((LauncherLoadingTermsView) termsTask.termsView).mController.mTermsAccepted = true;
                    }
                }
                return;
            }
            case 9: {
                ArrayList<Long> newScreens = new ArrayList<>();
                ArrayList<ItemInfo> addNotAnimated = new ArrayList<>();
                ArrayList<ItemInfo> addAnimated = new ArrayList<>();
                ArrayList<AppInfo> addedApps = new ArrayList<>();
                ((Launcher) ((LauncherModel.Callbacks) target)).bindAppsAdded(newScreens, addNotAnimated, addAnimated, addedApps);
                return;
            }
            case 10: {
                Activity launcherSetting = (LauncherSetting) target;
                // Stores the folder preview background setting as the string "1" in the app's own
                // prefs file, then shows the confirming toast two seconds later through FollowUp
                // kind 12.
                prefs.PrefsHelper.getInstance(launcherSetting).putString(prefs.PrefsHelper.getPrefsName(launcherSetting), "pref_key_folder_preview_background", "1");
                launcherSetting.getWindow().getDecorView().postDelayed(new FollowUp(this, 12), 2000L);
                return;
            }
            case 11:
                OSAppLibraryLayout.refreshLayout((OSAppLibraryLayout) ((AppLibraryHolder) target).layout);
                return;
            default: {
                QuickAppSearch quickAppSearch = (QuickAppSearch) target;
                QuickAppSearch.updateSearchResult(quickAppSearch, QuickAppSearch.getSearchText(quickAppSearch));
                return;
            }
        }
    }

    /** Follow-ups of MiscJob jobs on the main thread: kind 6 lists the apps loaded for the iOS set-up, kind 12 tells that the folder background was turned on. */
    static final class FollowUp implements Runnable {
        final MiscJob job;
        final int kind;

        /**
         * Keeps the job rather than its target, so the target is read through job.target when the
         * follow-up runs; any kind other than 6 or 12 does nothing.
         */
        FollowUp(MiscJob job, int kind) {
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
}
