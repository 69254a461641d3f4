package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The all-apps pages with their tabs; the transition view covers them while they open (Folder$9 kind 2 hides it after). */
public class AppsCustomizeTabHost extends FrameLayout {
    View mTransitionView;

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static View getTransitionView(AppsCustomizeTabHost host) {
        return host.mTransitionView;
    }
}
