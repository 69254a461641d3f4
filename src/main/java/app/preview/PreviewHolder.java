package app.preview;

import android.app.Activity;

/** Holds the live effect preview whose wallpaper ActionRunnable kind 9 sets. */
public final class PreviewHolder {
    public final Activity activity;

    public PreviewHolder(Activity activity) {
        this.activity = activity;
    }
}
