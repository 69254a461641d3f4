/*
 * Runs a live wallpaper engine that shows one picture at a time, taken from WallpaperStore's list
 * of image URIs and advanced by a main-thread Handler. showNext moves the index on, decodes the
 * picture, draws it and re-posts itself after interval(), which is read again from
 * "wallpaper_wall_prefs" each time. A visibility change cancels the pending step; when the
 * wallpaper becomes visible it either loads the first picture or redraws the current one and
 * restarts the timer. Hiding or destroying the engine removes the pending callback, so pictures
 * are not swapped while off screen.
 */
package com.midelor.wallpaperwall.service;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.InputStream;
import java.util.ArrayList;

import prefs.PrefsHelper;
import util.WallpaperStore;

/**
 * The wallpaper wall as a live wallpaper: shows the pictures the preview screen stored, one after
 * the other, each for the chosen interval ("interval_times", 10 minutes unless set).
 */
public class WallpaperWallServices extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    public class WallEngine extends Engine {
        /**
         * The main looper makes every step and every draw run on the thread the engine callbacks
         * use.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * A single Runnable instance is kept so that removeCallbacks can find and cancel it.
         */
        private final Runnable next = this::showNext;
        /**
         * Starting at -1 makes the first showNext land on index 0.
         */
        public int index = -1;
        Bitmap picture;

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Removing the step first means repeated visibility calls never leave two timers
            // pending.
            handler.removeCallbacks(next);
            if (visible) {
                if (picture == null) {
                    showNext();
                } else {
                    draw();
                    // The full interval starts again after the wallpaper becomes visible; the time
                    // left before hiding is not resumed.
                    handler.postDelayed(next, interval());
                }
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            draw();
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(next);
        }

        long interval() {
            SharedPreferences prefs = PrefsHelper.getInstance(WallpaperWallServices.this).getPrefs("wallpaper_wall_prefs");
            // The default is 600000 ms, which is 10 minutes.
            return prefs.getLong("interval_times", 10 * 60000L);
        }

        /** Moves on to the next stored picture (from the first after the last) and shows it. */
        public void showNext() {
            // The list is reloaded on every step, so changes to the store are picked up. The
            // modulo keeps the index in range if the list shrinks: an index of 4 with 3 images
            // left gives (4 + 1) % 3 = 2.
            ArrayList<Uri> images = new ArrayList<>(WallpaperStore.loadImages(WallpaperWallServices.this));
            if (!images.isEmpty()) {
                index = (index + 1) % images.size();
                try (InputStream in = getContentResolver().openInputStream(images.get(index))) {
                    Bitmap decoded = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode, and in that case the
                    // previous picture stays.
                    if (decoded != null) {
                        picture = decoded;
                    }
                } catch (Exception e) {
                    // A picture that can no longer be read is skipped: the last one stays.
                }
            }
            // The screen is still drawn when the list is empty, which gives plain black until a
            // picture is loaded.
            draw();
            // Removing before posting keeps exactly one step pending, even when showNext was
            // called directly.
            handler.removeCallbacks(next);
            handler.postDelayed(next, interval());
        }

        /** The picture scaled to cover the screen, centred. */
        void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas can return null while the surface is not ready, and then nothing is
            // drawn.
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                canvas.drawColor(Color.BLACK);
                if (picture != null) {
                    // The larger of the two ratios makes the picture cover the whole screen. For a
                    // 1080×1920 canvas and a 2000×1000 picture, max(0.54, 1.92) = 1.92 gives
                    // 3840×1920, shifted by x = (1080 − 3840) / 2 = −1380 and y = 0.
                    float scale = Math.max((float) canvas.getWidth() / picture.getWidth(),
                            (float) canvas.getHeight() / picture.getHeight());
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate((canvas.getWidth() - picture.getWidth() * scale) / 2,
                            (canvas.getHeight() - picture.getHeight() * scale) / 2);
                    canvas.drawBitmap(picture, matrix, null);
                }
            } finally {
                // Unlocking in finally posts the canvas even when drawing throws, so the surface
                // is never left locked.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
