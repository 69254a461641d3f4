package util;

import android.content.Context;
import android.provider.Settings;

public final class ViewUtil {
    /** Whether the app may draw over other apps. */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
