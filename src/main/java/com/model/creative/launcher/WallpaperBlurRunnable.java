package com.model.creative.launcher;

import android.util.Log;

import com.welrovan.theme.store.util.WallpaperUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Builds the blurred wallpaper from the application context. Any exception is reported with its
 * stack trace to the analytics agent instead of escaping the runnable.
 */
final class WallpaperBlurRunnable implements Runnable {
    public WallpaperBlurRunnable() {
    }

    public final void run() {
        try {
            WallpaperUtils.buildWallpaperBlur(LauncherApplication.getContext());
        }
        catch(Exception e) {
            MobclickAgent.reportError(LauncherApplication.getContext(), "ljh_" + Log.getStackTraceString(e));
        }
    }
}
