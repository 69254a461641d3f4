package com.model.creative.launcher;

import android.content.ComponentName;

/** Checks the apps the home screen suggests: those no longer installed are dropped. */
final class AppVerifier {

    private final Launcher mLauncher;

    AppVerifier(Launcher launcher) {
        mLauncher = launcher;
    }

    void verityApplication() {
        mLauncher.mCommonItems.removeIf(cn -> !mLauncher.mIconCache.isInstalled(cn));
        LauncherProvider.mCommonFavorite.removeIf(cn -> !mLauncher.mIconCache.isInstalled((ComponentName) cn));
    }
}
