package util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Full-screen windows drawn under transparent system bars. */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Transparent status and navigation bars. */
    public static void applyWindowStyle(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** Lays the content out under the system bars; the content pads itself by their insets. */
    public static void applyWindowFlags(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
