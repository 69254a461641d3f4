package com.tcg.libgdxwallpaper;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the libGDX application of the live wallpaper's screen, whose GL thread can't be had here: a
 * runnable posted for that thread runs on the main thread, where the stand-in wallpaper draws.
 */
public final class GdxApplication {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }
}
