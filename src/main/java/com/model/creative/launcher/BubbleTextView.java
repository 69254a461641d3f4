/*
 * Shows an app's icon above its one-line title and fills both from a ShortcutInfo. The constructor
 * fixes the look, and applyFromShortcutInfo picks the icon from a custom bitmap or the icon cache.
 * It sizes the icon from a 48dp base, scaled by the theme and by the desktop or folder icon scale,
 * may clip it through shaped, and then sets the label colour, shadow, text and tag. setIcon and
 * getIcon write and read the same top compound drawable.
 */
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
        // With a density of 2 this gives 8px on the left, top and right; the bottom has none, so
        // the label sits close to the bottom edge.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, 0);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        Drawable icon = info.customIcon != null ? new android.graphics.drawable.BitmapDrawable(getResources(), info.customIcon)
                : iconCache.getIcon(info.intent);
        // An item in a folder (its container is the folder's id) takes the folder's icon scale and label colour.
        boolean inFolder = info.container > 0;
        Context context = getContext();
        // The applied theme's scale and icon shape (its customise panel, ActionClickListener2) count as well.
        android.content.SharedPreferences theme = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        // The int cast truncates the result: density 2, theme scale 1 and icon scale 1.25 give 48
        // * 2 * 1 * 1.25 = 120px.
        int size = (int) (48 * getResources().getDisplayMetrics().density * theme.getFloat("theme_content_size_scale", 1f)
                * (inFolder ? SettingData.getFolderIconScale(context) : SettingData.getDesktopIconScale(context)));
        String shape = theme.getString("theme_icon_shape", "none");
        // With use_icon_shape on and the theme shape still "none", shaped falls to its default
        // branch and cuts a circle.
        if (prefs.PrefsHelper.getInstance(context).getBoolean(prefs.PrefsHelper.getPrefsName(context), "use_icon_shape", false)
                || !"none".equals(shape)) {
            icon = shaped(icon, size, shape);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // could be drawn at the wrong size or not at all.
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setTextColor(inFolder ? SettingData.getFolderIconLabelColor(context) : SettingData.getDesktopIconLabelColor(context));
        // A radius of 0 clears the shadow, so items in folders and desktops with font shadows off
        // get none.
        setShadowLayer(!inFolder && SettingData.getDesktopEnableFontShadows(context) ? 4 : 0, 0, 2, 0xCC000000);
        setText(info.title);
        setContentDescription(info.title);
        // DragLayer and CellLayout.getChildAt read this tag back as the item's info.
        setTag(info);
    }

    /**
     * The icon cut to the applied theme's shape (one of util.ShapeUtil.SHAPES), or to a circle (the icon shape
     * setting, "use_icon_shape").
     */
    Drawable shaped(Drawable icon, int size, String shape) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Path outline = new android.graphics.Path();
        float r = size / 2f;
        android.graphics.Path.Direction cw = android.graphics.Path.Direction.CW;
        switch (shape) {
            case "square": outline.addRect(0, 0, size, size, cw); break;
            // For size 120 the corner radius is 24px here and 40px for squircle.
            case "rounded_square": outline.addRoundRect(0, 0, size, size, size / 5f, size / 5f, cw); break;
            case "squircle": outline.addRoundRect(0, 0, size, size, size / 3f, size / 3f, cw); break;
            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners; only the bottom-right corner stays square.
            case "teardrop": outline.addRoundRect(0, 0, size, size, new float[]{r, r, r, r, 0, 0, r, r}, cw); break;
            // Any other value, "none" included, gives a circle.
            default: outline.addCircle(r, r, r, cw);
        }
        // Only pixels inside the outline are drawn; the rest of the bitmap stays transparent.
        canvas.clipPath(outline);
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
        // Index 1 of the left, top, right, bottom array is the top drawable.
        return getCompoundDrawables()[1];
    }
}
