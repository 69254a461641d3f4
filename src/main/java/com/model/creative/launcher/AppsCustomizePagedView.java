package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** The All Apps pages. */
public class AppsCustomizePagedView extends PagedView {

    Launcher mLauncher;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
    }

    static Launcher getLauncher(AppsCustomizePagedView view) {
        return view.mLauncher;
    }
}
