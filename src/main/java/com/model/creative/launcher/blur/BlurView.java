/*
 * A frame whose background is a BlurDrawable that createBlurDrawable builds from any source
 * drawable and blur radius.
 */
package com.model.creative.launcher.blur;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row background showing the blurred wallpaper behind it.
 */
public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the current background. The returned drawable lets the caller set its
     * color-mode listener.
     */
    public BlurDrawable createBlurDrawable(Drawable blurSource, int radiusPx) {
        BlurDrawable drawable = new BlurDrawable(blurSource, radiusPx);
        setBackground(drawable);
        return drawable;
    }
}
