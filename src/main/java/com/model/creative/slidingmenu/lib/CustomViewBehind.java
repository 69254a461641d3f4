package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The menu under a sliding view; while childrenEnabled is false its children get no touches. */
public class CustomViewBehind extends FrameLayout {
    public boolean childrenEnabled = true;

    public CustomViewBehind(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childrenEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !childrenEnabled;
    }
}
