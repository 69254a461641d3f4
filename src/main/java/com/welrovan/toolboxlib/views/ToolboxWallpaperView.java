package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The toolbox's row of suggested wallpapers; a tapped one is handed back to the toolbox's caller. */
public class ToolboxWallpaperView extends LinearLayout {

    public ToolboxWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
