package com.model.creative.launcher.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Draws the blurred wallpaper behind a card, with a translucent white veil. */
public class BlurDrawable extends Drawable {
    final BlurWallpaperProvider provider;
    final int radius;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurDrawable(BlurWallpaperProvider provider, int radius, int mode) {
        this.provider = provider;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Bitmap wallpaper = provider == null ? null : provider.getBlurredWallpaper(radius);
        if (wallpaper != null) canvas.drawBitmap(wallpaper, null, b, paint);
        canvas.drawColor(0x30FFFFFF);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
