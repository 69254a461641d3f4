package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The terms shown on the first start, over the loading screen; declining them closes the app (Launcher$3$1 kind 3). */
public class LauncherLoadingTermsView extends FrameLayout {

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Activity getActivity(LauncherLoadingTermsView view) {
        return (Activity) view.getContext();
    }
}
