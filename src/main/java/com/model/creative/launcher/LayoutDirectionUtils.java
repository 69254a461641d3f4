/*
 * Forces a frame layout to lay out left to right, whatever the locale's text direction.
 */
package com.model.creative.launcher;

import android.view.View;
import android.widget.FrameLayout;

public abstract class LayoutDirectionUtils
{

    public static void setLtrLayoutDirection(FrameLayout cling)
    {
        cling.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }
}
