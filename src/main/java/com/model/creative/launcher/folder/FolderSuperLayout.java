package com.model.creative.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The styled layout of an open folder; a tap on it counts as a tap on its parent. */
public class FolderSuperLayout extends FrameLayout {
    public FolderSuperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
