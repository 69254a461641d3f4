package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A hint laid over a settings screen; tapping it takes it away (Launcher$112 kind 2). */
public class CenterSettingGuide extends TextView {

    public CenterSettingGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
