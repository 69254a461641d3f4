package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.liveeffectlib.wallpaper.WallpaperItem;

/** The user's favourite live wallpapers, each a record kept under its name: its cover and when it was liked. */
public final class LiveWallpaperFavorites {
    static final String PREFS = "live_wallpaper_favorites";

    private LiveWallpaperFavorites() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The kept record of the wallpaper named name, or a new one made now. */
    public static String getFavoriteInfo(Context context, String name) {
        return prefs(context).getString(name, System.currentTimeMillis() + "");
    }

    public static void addFavorite(Context context, WallpaperItem item) {
        prefs(context).edit().putString(item.name, item.favoriteInfo).apply();
    }

    public static void removeFavorite(Context context, WallpaperItem item) {
        prefs(context).edit().remove(item.name).apply();
    }
}
