/*
 * Reads the system display's width in pixels and its density once, when the class is first loaded.
 */
package metrics;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The display's width in pixels and its density. */
public final class ScreenMetrics {
    public static int screenWidth;
    public static float density;

    static {
        // Resources.getSystem() gives the system-wide display metrics, not those of any app's own
        // configuration.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        density = metrics.density;
    }

    private ScreenMetrics() {
    }
}
