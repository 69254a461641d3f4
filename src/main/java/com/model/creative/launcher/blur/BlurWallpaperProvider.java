package com.model.creative.launcher.blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Keeps a small, hence blurred when drawn large, copy of the wallpaper. */
public class BlurWallpaperProvider {
    final Context context;
    Bitmap wallpaper;

    public BlurWallpaperProvider(Context context) {
        this.context = context;
    }

    /** The wallpaper scaled down by radius, or null when there is none. */
    public Bitmap getBlurredWallpaper(int radius) {
        if (wallpaper == null) {
            try {
                Drawable d = WallpaperManager.getInstance(context).getDrawable();
                int s = Math.max(1, radius);
                int w = Math.max(1, d.getIntrinsicWidth() / s), h = Math.max(1, d.getIntrinsicHeight() / s);
                wallpaper = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                d.setBounds(0, 0, w, h);
                d.draw(new Canvas(wallpaper));
            } catch (RuntimeException e) {
                return null;
            }
        }
        return wallpaper;
    }
}
