package util;

import android.content.Context;
import android.provider.Settings;

public final class ViewUtil {
    /** The navigation bar's height in pixels, 0 where the system has none. */
    public static int navBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether the app may draw over other apps. */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
