package com.android.billingclient.api;

/**
 * The wallpapers that the icon colours were last taken from: c the home screen's, d the lock
 * screen's, each made when that wallpaper was read (kind 14).
 */
public final class l {
    public static l c;
    public static l d;
    public final int kind;

    public l(int kind) {
        this.kind = kind;
    }
}
