package common;

import android.os.Build;

/** What the device supports. */
public final class DeviceUtil {
    /** Right-to-left layouts exist from Android 4.2 (API 17). */
    public static final boolean supportsRtl = Build.VERSION.SDK_INT >= 17;

    /** A build made for one partner, which shows the theme preview's extra store button; not this build. */
    public static boolean isCustomBuild = false;

    public static int getStatusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private DeviceUtil() {
    }
}
