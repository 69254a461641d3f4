package com.tcg.libgdxwallpaper;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Stand-in for the libGDX live wallpaper, whose engine and renderer can't be had here: it fills
 * the screen with one colour, or the chosen background picture, and counts the engines that run it
 * as the wallpaper (not a preview).
 */
public class GdxWallpaperService extends WallpaperService {
    static int wallpaperEngines;
    /** The file of the scene's background picture; null for the plain colour. */
    public static String backgroundPath;

    public static void setBackground(String path) {
        backgroundPath = path;
    }

    /** Whether this wallpaper is the one set. */
    public static boolean isSet() {
        return wallpaperEngines > 0;
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onCreate(SurfaceHolder holder) {
                super.onCreate(holder);
                if (!isPreview()) wallpaperEngines++;
            }

            @Override
            public void onDestroy() {
                if (!isPreview()) wallpaperEngines--;
                super.onDestroy();
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    onSurfaceCreated(getSurfaceHolder());
                }
            }

            @Override
            public void onSurfaceCreated(SurfaceHolder holder) {
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(0xFF1E3A5F);
                    android.graphics.Bitmap background = backgroundPath == null ? null
                            : android.graphics.BitmapFactory.decodeFile(backgroundPath);
                    if (background != null) {
                        canvas.drawBitmap(background, null, new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    }
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };
    }
}
