package com.model.creative.launcher;

import android.net.Uri;

/** The workspaceScreens table: the workspace pages, by id, in screenRank order. */
public final class LauncherSettings$WorkspaceScreens {

    public static final String TABLE_NAME = "workspaceScreens";
    public static final Uri CONTENT_URI = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/" + TABLE_NAME);

    public static final String _ID = "_id";
    public static final String SCREEN_RANK = "screenRank";

    private LauncherSettings$WorkspaceScreens() {
    }
}
