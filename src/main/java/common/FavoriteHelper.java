package common;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import bean.WallpaperBean;

/**
 * The user's liked wallpapers, kept in SharedPreferences under each wallpaper's id: a flag, and the
 * wallpaper's url for the user's own list.
 */
public final class FavoriteHelper {
    static final String PREFS = "wallpaper_favorites";

    private FavoriteHelper() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether a file is at path; false for null. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFavorite(Context context, String id) {
        return prefs(context).getBoolean("favorite_" + id, false);
    }

    public static void setFavorite(Context context, String id, boolean favorite) {
        prefs(context).edit().putBoolean("favorite_" + id, favorite).apply();
    }

    public static void addFavorite(Context context, WallpaperBean bean) {
        prefs(context).edit().putString("url_" + bean.id, bean.url).apply();
    }

    public static void removeFavorite(Context context, WallpaperBean bean) {
        prefs(context).edit().remove("url_" + bean.id).apply();
    }
}
