package com.model.creative.launcher.blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

/** Hands the widgets the wallpaper to blur behind them. */
public class BlurWallpaperProvider {
    final Context context;

    public BlurWallpaperProvider(Context context) {
        this.context = context;
    }

    /** The current wallpaper, or null when it can't be read. */
    public Drawable getWallpaper() {
        try {
            return WallpaperManager.getInstance(context).getDrawable();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
