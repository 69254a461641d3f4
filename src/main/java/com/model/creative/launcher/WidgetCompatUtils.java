/*
 * Static wrappers that fix extra arguments for framework calls: widget preview and icon loading, a
 * default placeholder, user badging, the widget configure activity, app details, mouse button
 * checks, MutableInt updates and view elevation. None of the methods keeps any state.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.util.MutableInt;
import android.view.MotionEvent;
import android.view.View;

public abstract class WidgetCompatUtils
{

    public static Drawable loadWidgetPreview(AppWidgetProviderInfo info, Context context) {
        // A density of 0 loads the preview for the density of the current configuration.
        return info.loadPreviewImage(context, 0);
    }

    public static Drawable getDefaultWidgetPlaceholder(Context context) {
        return context.getDrawable(R.drawable.ic_default_widget_placeholder);
    }

    public static Drawable loadWidgetIcon(Context context, int density, AppWidgetProviderInfo info) {
        return info.loadIcon(context, density);
    }

    public static Drawable getUserBadgedDrawable(PackageManager packageManager, BitmapDrawable drawable, UserHandle userHandle, Rect rect) {
        // A density of 0 uses the default badge density. rect gives where, inside the drawable's
        // bounds, the badge is placed.
        return packageManager.getUserBadgedDrawableForDensity(drawable, userHandle, rect, 0);
    }

    public static void startWidgetConfigureActivity(AppWidgetHost appWidgetHost, Activity activity, int appWidgetId, int requestCode) {
        // Intent flags 0 and a null options bundle are passed, and the result returns to the
        // activity under requestCode.
        appWidgetHost.startAppWidgetConfigureActivityForResult(activity, appWidgetId, 0, requestCode, null);
    }

    public static boolean isSecondaryButtonPressed(MotionEvent motionEvent) {
        // True only while the secondary mouse button, usually the right one, is held for this
        // event.
        return motionEvent.isButtonPressed(MotionEvent.BUTTON_SECONDARY);
    }

    public static void startAppDetailsActivity(LauncherApps launcherApps, ComponentName componentName, UserHandle userHandle) {
        // Opens the details screen with no source bounds and no options bundle.
        launcherApps.startAppDetailsActivity(componentName, userHandle, null, null);
    }

    public static void setMutableInt(MutableInt mutableInt, int value) {
        mutableInt.value = value;
    }

    public static void resetTranslationZ(View view) {
        // A translationZ of zero removes any extra elevation added on top of the view's base
        // elevation.
        view.setTranslationZ(0.0f);
    }
}
