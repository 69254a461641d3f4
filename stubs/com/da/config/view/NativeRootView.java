package com.da.config.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK's native ad card, which can't be had here: it loads no ad and shows nothing. */
public class NativeRootView extends FrameLayout {
    public NativeRootView(Context context) {
        super(context);
    }
}
