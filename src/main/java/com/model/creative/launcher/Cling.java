package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A tutorial overlay over the home screen; dismissed through Launcher.dismissCling. */
public class Cling extends FrameLayout {

    public Cling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the cling off the screen. */
    public void cleanup() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
