package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.model.creative.launcher.setting.data.SettingData;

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
        // An item in a folder (its container is the folder's id) takes the folder's icon scale and label colour.
        boolean inFolder = info.container > 0;
        Context context = getContext();
        int size = (int) (48 * getResources().getDisplayMetrics().density
                * (inFolder ? SettingData.getFolderIconScale(context) : SettingData.getDesktopIconScale(context)));
        if (prefs.PrefsHelper.getInstance(context).getBoolean(prefs.PrefsHelper.getPrefsName(context), "use_icon_shape", false)) {
            icon = shaped(icon, size);
        }
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setTextColor(inFolder ? SettingData.getFolderIconLabelColor(context) : SettingData.getDesktopIconLabelColor(context));
        setShadowLayer(!inFolder && SettingData.getDesktopEnableFontShadows(context) ? 4 : 0, 0, 2, 0xCC000000);
        setText(info.title);
        setContentDescription(info.title);
        setTag(info);
    }

    /** The icon cut to a circle (the icon shape setting, "use_icon_shape"). */
    Drawable shaped(Drawable icon, int size) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Path circle = new android.graphics.Path();
        circle.addCircle(size / 2f, size / 2f, size / 2f, android.graphics.Path.Direction.CW);
        canvas.clipPath(circle);
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        return new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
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
