package com.android.billingclient.api;

import com.tcg.libgdxwallpaper.GdxWallpaperService;

/**
 * The app's own holder of a screen whose loaded items are shown next (not billing code). Posted to the
 * libGDX wallpaper's thread, kind 10 makes the picture at path the wallpaper's background.
 */
public final class y_2 implements Runnable {
    public final Object c;
    public Object holder;
    public int kind;

    public y_2(Object c) {
        this.c = c;
    }

    public y_2(Object holder, String path, int kind, boolean d) {
        this.holder = holder;
        this.c = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            GdxWallpaperService.setBackground((String) c);
        }
    }
}
