/*
 * Reads and writes one private SharedPreferences file under several key schemes. "favorite_" plus
 * a key holds a per-theme flag, a string set holds the liked names, "count_" plus a key holds like
 * counts, and theme_package and theme_name hold the applied theme. Each write uses apply, so the
 * in-memory value changes at once while the disk write is queued in the background.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import bean.ThemeBean;

/**
 * The user's liked themes, their like counts and the applied theme, kept in SharedPreferences. A theme
 * is keyed by its name everywhere.
 */
public final class FavoriteManager {
    static final String PREFS = "theme_favorites";
    static final String FAVORITE_THEMES = "favorite_themes";

    private FavoriteManager() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isFavorite(Context context, String key) {
        return prefs(context).getBoolean("favorite_" + key, false);
    }

    public static void setFavorite(Context context, String key, boolean favorite) {
        // The per-key flag and the name set are separate entries: setFavorite never touches the
        // set, and addFavorite and removeFavorite never touch the flag.
        prefs(context).edit().putBoolean("favorite_" + key, favorite).apply();
    }

    /** The liked themes' names, for the user's own list. */
    public static Set<String> getFavorites(Context context) {
        // The stored set is copied before it is returned, because SharedPreferences requires that
        // the set it hands out is not modified. addFavorite and removeFavorite change this copy
        // and write it back. Adding a name that is already there, or removing one that is absent,
        // leaves the set unchanged.
        return new HashSet<>(prefs(context).getStringSet(FAVORITE_THEMES, new HashSet<>()));
    }

    public static void addFavorite(Context context, ThemeBean bean) {
        Set<String> names = getFavorites(context);
        names.add(bean.name);
        prefs(context).edit().putStringSet(FAVORITE_THEMES, names).apply();
    }

    public static void removeFavorite(Context context, ThemeBean bean) {
        Set<String> names = getFavorites(context);
        names.remove(bean.name);
        prefs(context).edit().putStringSet(FAVORITE_THEMES, names).apply();
    }

    /** The stored like count of a theme, or defaultCount when none is stored. */
    public static int getFavoriteCount(Context context, int defaultCount, String key) {
        return prefs(context).getInt("count_" + key, defaultCount);
    }

    public static void setFavoriteCount(Context context, int count, String key) {
        prefs(context).edit().putInt("count_" + key, count).apply();
    }

    public static void saveThemePackage(Context context, String packageName) {
        prefs(context).edit().putString("theme_package", packageName).apply();
    }

    public static String getThemePackageName(Context context) {
        // With nothing saved, the app's own package name is returned.
        return prefs(context).getString("theme_package", context.getPackageName());
    }

    public static void saveThemeName(Context context, String name) {
        prefs(context).edit().putString("theme_name", name).apply();
    }
}
