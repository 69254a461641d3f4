package android.app.wallpaper;

/** Test support: Robolectric's WallpaperManager shadow names this newer platform class, which SDK 35 lacks. */
public final class WallpaperDescription {
}
