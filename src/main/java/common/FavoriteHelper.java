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

import model.FavoriteBean2;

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
                WallpaperBean bean = new WallpaperBean();
                bean.id = object.optString("id");
                bean.name = bean.id;
                bean.url = bean.WallpaperThumbUri = object.optString("url");
                bean.path = FileUtil2.themeSavePath + "wallpaper/" + bean.id + ".jpg";
                bean.enabled = object.optBoolean("enabled", true);
                wallpapers.add(bean);
            }
        } catch (JSONException ignored) {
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

    public static void add(Context context, FavoriteBean2 bean) {
        Set<String> ids = getFavorites(context);
        ids.add(bean.id);
        prefs(context).edit().putStringSet("ids", ids).apply();
    }

    public static void remove(Context context, FavoriteBean2 bean) {
        Set<String> ids = getFavorites(context);
        ids.remove(bean.id);
        prefs(context).edit().putStringSet("ids", ids).apply();
    }
}
