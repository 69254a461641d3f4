package com.model.creative.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/** An app icon with its label under it. */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setTextSize(12);
        setMaxLines(1);
    }

    public void setIcon(Drawable icon, int size) {
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }

    public Drawable getIcon() {
        return getCompoundDrawables()[1];
    }
}
