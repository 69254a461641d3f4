package com.model.creative.launcher.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A blurred copy of a source drawable (the wallpaper): the source is drawn into a bitmap smaller
 * by the blur radius and scaled back up with filtering. It also tells whether the blurred
 * background is light, so text over it should be dark.
 */
public class BlurDrawable extends Drawable {

    public interface OnColorModeChangeListener {
        void onColorModeChange(boolean darkTextMode);
    }

    public OnColorModeChangeListener onColorModeChange;
    /** True when the blurred background is light, so text over it is drawn dark. */
    public boolean darkTextMode;
    private final Drawable source;
    private final int radius;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap blurred;

    public BlurDrawable(Drawable source, int radius) {
        this.source = source;
        this.radius = Math.max(1, radius);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        blurred = null;
        if (source == null || bounds.isEmpty()) return;
        int w = Math.max(1, bounds.width() / radius);
        int h = Math.max(1, bounds.height() / radius);
        blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Rect old = new Rect(source.getBounds());
        source.setBounds(0, 0, w, h);
        source.draw(new Canvas(blurred));
        source.setBounds(old);
        long sum = 0;
        int[] pixels = new int[w * h];
        blurred.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int p : pixels) sum += (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        boolean dark = sum / pixels.length > 160;
        if (dark != darkTextMode) {
            darkTextMode = dark;
            if (onColorModeChange != null) onColorModeChange.onColorModeChange(dark);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (blurred != null) canvas.drawBitmap(blurred, null, getBounds(), paint);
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

    // ---- widgets part ----
    /** Blurs the wallpaper that the provider holds. */
    public BlurDrawable(BlurWallpaperProvider provider, int radius, int mode) {
        this(provider == null ? null : provider.getWallpaper(), radius);
    }
}
