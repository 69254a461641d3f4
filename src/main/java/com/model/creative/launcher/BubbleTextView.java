package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** An app's icon with its title under it. */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, 0);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        Drawable icon = info.customIcon != null ? new android.graphics.drawable.BitmapDrawable(getResources(), info.customIcon)
                : iconCache.getIcon(info.intent);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
    }

    // ---- widgets part ----
    public void setIcon(android.graphics.drawable.Drawable icon, int size) {
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }

    /** The icon drawn above the label. */
    public android.graphics.drawable.Drawable getIcon() {
        return getCompoundDrawables()[1];
    }
}
