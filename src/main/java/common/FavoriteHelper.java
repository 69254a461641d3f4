package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrovan.theme.store.config.ThemeConfigService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import model.FavoriteBean;

import bean.WallpaperBean;

/**
 * The user's liked wallpapers, kept in SharedPreferences under each wallpaper's id: a flag, and the
 * wallpaper's url and prime flag for the user's own list.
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
        prefs(context).edit().putString("url_" + bean.id, bean.url).putBoolean("prime_" + bean.id, bean.isPrime).apply();
    }

    public static void removeFavorite(Context context, WallpaperBean bean) {
        prefs(context).edit().remove("url_" + bean.id).remove("prime_" + bean.id).apply();
    }

    /** The store's wallpaper config as last fetched, or null before the first fetch. */
    public static String getWallpaperConfig() {
        return ThemeConfigService.wallpaperConfigJson;
    }

    /** The wallpapers of a wallpaper config, as many as read before any error. */
    public static ArrayList<WallpaperBean> parseWallpapers(String json) {
        ArrayList<WallpaperBean> wallpapers = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WallpaperBean bean = wallpaper(object.optString("id"), object.optString("url"));
                bean.enabled = object.optBoolean("enabled", true);
                bean.isPrime = object.optInt("prime_tag") == 1;
                wallpapers.add(bean);
            }
        } catch (JSONException ignored) {
        }
        return wallpapers;
    }

    /** A store wallpaper by its id and picture url, kept on this device under the theme root's "wallpaper" folder. */
    static WallpaperBean wallpaper(String id, String url) {
        WallpaperBean bean = new WallpaperBean();
        bean.id = id;
        bean.name = id;
        bean.url = bean.thumbUri = url;
        bean.path = FileUtil2.themeSavePath + "wallpaper/" + id + ".jpg";
        return bean;
    }

    /** The liked wallpapers (their url_<id> and prime_<id> entries), by id, for the Mine page's favourites. */
    public static ArrayList<WallpaperBean> getFavoriteWallpapers(Context context) {
        ArrayList<WallpaperBean> wallpapers = new ArrayList<>();
        for (java.util.Map.Entry<String, ?> entry : new java.util.TreeMap<>(prefs(context).getAll()).entrySet()) {
            if (entry.getKey().startsWith("url_")) {
                WallpaperBean bean = wallpaper(entry.getKey().substring(4), (String) entry.getValue());
                bean.isPrime = prefs(context).getBoolean("prime_" + bean.id, false);
                wallpapers.add(bean);
            }
        }
        return wallpapers;
    }

    /** The folder of the favourite pictures (the user's own wallpapers), each under its file name; thumbnails in thumb/. */
    public static String favoritePath() {
        return FileUtil2.themeSavePath + "favorite/";
    }

    public static boolean deleteFavorite(String fileName) {
        return new File(favoritePath(), fileName).delete();
    }

    public static boolean deleteFavoriteThumb(String fileName) {
        return new File(favoritePath() + "thumb/", fileName).delete();
    }

    /** The file names of the favourite pictures, oldest first (they are named by the time they were added). */
    public static ArrayList<String> loadFavorites() {
        ArrayList<String> names = new ArrayList<>();
        File[] files = new File(favoritePath()).listFiles(File::isFile);
        for (int i = 0; files != null && i < files.length; i++) {
            names.add(files[i].getName());
        }
        java.util.Collections.sort(names);
        return names;
    }

    /** The ids of the favourite records, for the user's own list. */
    public static Set<String> getFavorites(Context context) {
        return new HashSet<>(prefs(context).getStringSet("ids", new HashSet<>()));
    }

    public static void add(Context context, FavoriteBean bean) {
        Set<String> ids = getFavorites(context);
        ids.add(bean.id);
        prefs(context).edit().putStringSet("ids", ids).apply();
    }

    public static void remove(Context context, FavoriteBean bean) {
        Set<String> ids = getFavorites(context);
        ids.remove(bean.id);
        prefs(context).edit().putStringSet("ids", ids).apply();
    }
}
