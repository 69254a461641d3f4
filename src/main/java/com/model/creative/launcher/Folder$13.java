package com.model.creative.launcher;

/** Hands the launcher to the style updates that run after a change (Folder$7 case 5). */
final class Folder$13 {
    final Launcher val$launcher;

    Folder$13(Launcher launcher) {
        val$launcher = launcher;
    }
}
