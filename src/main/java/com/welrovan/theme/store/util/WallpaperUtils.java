package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.model.creative.launcher.blur.BlurWallpaperProvider;


/** The current wallpaper as a bitmap, and its blurred copy that the panels draw behind them. */
public final class WallpaperUtils {
    /** The blurred copy is this many times smaller than the wallpaper. */
    static final int BLUR_SCALE = 8;
    static final int BLUR_RADIUS = 3;

    private WallpaperUtils() {
    }

    /** The system wallpaper drawn into a bitmap, or null when none can be read. */
    public static Bitmap getCurrentWallpaper(Context context) {
        Drawable drawable = new BlurWallpaperProvider(context).getWallpaper();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Blurs a small copy of the wallpaper and caches it as the "blur" image of the app. */
    public static void buildWallpaperBlur(Context context) {
        Bitmap wallpaper = getCurrentWallpaper(context);
        if (wallpaper == null) {
            return;
        }
        Bitmap small = Bitmap.createScaledBitmap(wallpaper, Math.max(1, wallpaper.getWidth() / BLUR_SCALE),
                Math.max(1, wallpaper.getHeight() / BLUR_SCALE), true);
        // Cached as the "blur" image; if it can't be written, the panels keep their last one.
        new app.task2.TaskRunnable(4, context, boxBlur(small, BLUR_RADIUS)).run();
    }

    /** A box blur of the given radius, across rows then columns. */
    static Bitmap boxBlur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        blurPass(pixels, blurred, width, height, 1, width, radius);
        blurPass(blurred, pixels, height, width, width, 1, radius);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Averages each pixel with its neighbours along one direction (step), line by line (lineStep). */
    private static void blurPass(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int color = in[start + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
