/*
 * Gives the background list its two foreground drawables, each loaded fresh from the passed
 * Resources with no theme applied.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class DrawableResources {
    public static Drawable getPlaceholderDrawable(Resources resources) {
        return resources.getDrawable(R.drawable.live_background_placeholder, null);
    }

    public static Drawable getErrorDrawable(Resources resources) {
        return resources.getDrawable(R.drawable.live_background_error, null);
    }
}
