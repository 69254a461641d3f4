package app.callback;

/**
 * The wallpapers that the icon colours were last taken from: the home screen's and the lock
 * screen's, each made when that wallpaper was read (kind 14).
 */
public final class IconColorWallpaper {
    public static IconColorWallpaper home;
    public static IconColorWallpaper lock;
    public final int kind;

    public IconColorWallpaper(int kind) {
        this.kind = kind;
    }
}
