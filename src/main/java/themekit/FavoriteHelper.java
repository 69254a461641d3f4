package themekit;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import model.FavoriteBean2;

/** The user's favourite records of the favourites page, kept in SharedPreferences under each record's id. */
public final class FavoriteHelper {
    static final String PREFS = "favorite_records";

    private FavoriteHelper() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setFavorite(Context context, String id, boolean favorite) {
        prefs(context).edit().putBoolean("favorite_" + id, favorite).apply();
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
