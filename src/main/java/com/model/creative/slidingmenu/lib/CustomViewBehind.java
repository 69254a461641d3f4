package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The menu under a sliding view; while e is false its children get no touches. */
public class CustomViewBehind extends FrameLayout {
    public boolean e = true;

    public CustomViewBehind(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !e;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !e;
    }
}
