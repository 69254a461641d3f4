/*
 * Decodes a wallpaper file and sets it on the thread that calls run, then runs onDone in every
 * case.
 */
package theme.store.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

/** Sets a theme's wallpaper file as the system wallpaper (run on a background thread). */
public final class WallpaperLoaderTask implements Runnable {
    public final Context context;
    public final String path;
    public final Runnable onDone;

    public WallpaperLoaderTask(Context context, String path, Runnable onDone) {
        this.context = context;
        this.path = path;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        // Decoding happens outside the try. A missing or undecodable file yields null, and the
        // wallpaper stays unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        try {
            if (bitmap != null) {
                WallpaperManager.getInstance(context).setBitmap(bitmap);
            }
        } catch (Exception e) {
            // A failed set is only logged and does not stop onDone.
            Log.e("WallpaperLoaderTask", "can't set the wallpaper " + path, e);
        }
        // onDone runs on the same thread as run, not necessarily the main thread.
        if (onDone != null) {
            onDone.run();
        }
    }
}
