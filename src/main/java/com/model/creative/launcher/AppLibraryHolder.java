package com.model.creative.launcher;

/** Hands the app library page to the refresh that follows a change of the apps (MiscJob kind 11). */
final class AppLibraryHolder {
    final Object layout;

    AppLibraryHolder(OSAppLibraryLayout layout) {
        this.layout = layout;
    }
}
