package wallpaper;

/** Told when the user sets another still wallpaper. */
public interface WallpaperChangeListener {
    void onWallpaperChanged();
}
