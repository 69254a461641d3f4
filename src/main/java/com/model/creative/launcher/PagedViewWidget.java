package com.model.creative.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * One widget of the widget picker. A press held past the tap timeout counts as a short press
 * (MiscTask's last case), which lets go of the picker's focus highlight.
 */
public class PagedViewWidget extends TextView {
    static int sInstanceCount;
    boolean mShortPressTriggered;
    private final MiscTask mShortPress = new MiscTask(this, 9);

    public PagedViewWidget(Context context) {
        super(context);
        sInstanceCount++;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mShortPressTriggered = false;
                postDelayed(mShortPress, ViewConfiguration.getTapTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mShortPress);
                break;
        }
        return super.onTouchEvent(event);
    }
}
