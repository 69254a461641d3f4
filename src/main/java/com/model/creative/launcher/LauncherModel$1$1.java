package com.model.creative.launcher;

/** Hands the app library page to the refresh that follows a change of the apps (SmallJob kind 11). */
final class LauncherModel$1$1 {
    final Object this$1;

    LauncherModel$1$1(OSAppLibraryLayout layout) {
        this$1 = layout;
    }
}
