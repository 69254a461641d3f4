package common;

import android.os.Build;

/** What the device supports. */
public final class DeviceUtil {
    /** Right-to-left layouts exist from Android 4.2 (API 17). */
    public static final boolean supportsRtl = Build.VERSION.SDK_INT >= 17;

    private DeviceUtil() {
    }
}
