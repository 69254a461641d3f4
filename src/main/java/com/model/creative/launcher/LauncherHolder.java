package com.model.creative.launcher;

/** Hands the launcher to the style updates that run after a change (MiscTask case 5). */
final class LauncherHolder {
    final Launcher launcher;

    LauncherHolder(Launcher launcher) {
        this.launcher = launcher;
    }
}
