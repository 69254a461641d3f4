package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The app-library page laid over the home screen; a tap on it closes it. */
public class OSAppLibraryLayout extends FrameLayout {
    public OSAppLibraryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void handleClick(OSAppLibraryLayout layout) {
        layout.setVisibility(View.GONE);
    }

    /** Lays the page out again after the apps changed (Folder$9 kind 11). */
    public static void refreshLayout(OSAppLibraryLayout layout) {
        layout.requestLayout();
        layout.invalidate();
    }
}
