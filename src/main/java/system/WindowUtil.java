package system;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Window helpers of the store's full-screen pages. */
public final class WindowUtil {
    private WindowUtil() {
    }

    /** Lays the content out under a transparent status bar. */
    public static void setStatusBarTranslucent(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
