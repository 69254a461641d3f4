/*
 * Downloads the store's JSON configs from a single base address and turns them into beans. fetch
 * reads a whole response as UTF-8 text. The theme and wallpaper fetches also keep the raw JSON in
 * volatile static fields, so every thread sees the latest copy. requestConfig runs the theme fetch
 * on a new thread and drops any error, which leaves getThemeConfigJson null or at its previous
 * text. The base address is joined directly to the file names, so it needs a trailing slash.
 */
package com.welrovan.theme.store.config;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.welrovan.theme.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import bean.ThemeBean;
import bean.WallpaperBean;
import com.liveeffectlib.wallpaper.WallpaperItem;
import common.FavoriteHelper;
import common.FileUtil2;

/**
 * Fetches the store's theme and wallpaper lists from the content server. The server's address is the
 * setting "store_server_url" (default: the string resource of the same name).
 */
public final class ThemeConfigService {
    public static final String SERVER_URL_KEY = "store_server_url";
    /**
     * Written only by fetchThemeConfig. It is volatile because the write happens on a background
     * thread and the reads can happen on any thread.
     */
    static volatile String themeConfigJson;
    public static volatile String wallpaperConfigJson;

    private ThemeConfigService() {
    }

    public static String serverUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL_KEY, context.getString(R.string.store_server_url));
    }

    /** The last theme config fetched, or null before the first fetch. */
    public static String getThemeConfigJson() {
        return themeConfigJson;
    }

    /** Fetches the theme config in the background, for getThemeConfigJson. */
    public static void requestConfig(Context context) {
        // The application context keeps the background thread from holding on to an activity.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                fetchThemeConfig(app);
            } catch (Exception ignored) {
            }
        }).start();
    }

    public static String fetchThemeConfig(Context context) throws Exception {
        // The field changes only when fetch succeeds. An exception leaves the old value in place.
        themeConfigJson = fetch(serverUrl(context) + "theme_config.json");
        return themeConfigJson;
    }

    static String fetch(String url) throws Exception {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters from being split at
            // 8192-byte buffer edges.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** The themes of a theme config; each downloads into the theme root. */
    public static ArrayList<ThemeBean> parseThemes(String json) throws Exception {
        ArrayList<ThemeBean> themes = new ArrayList<>();
        // A missing "themes" array throws and fails the whole parse. A missing field inside a
        // theme falls back instead: opt values default to an empty string, 0, or NaN for zip_size.
        JSONArray array = new JSONObject(json).getJSONArray("themes");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ThemeBean bean = new ThemeBean();
            bean.name = object.optString("theme_name");
            bean.themeId = object.optInt("theme_id");
            bean.likeCount = object.optInt("theme_like");
            bean.zipSize = object.optDouble("zip_size");
            // Only the value 1 marks a theme as prime. An absent tag reads as 0, so the theme is
            // not prime.
            bean.isPrime = object.optInt("prime_tag") == 1;
            JSONArray previews = object.optJSONArray("theme_preview");
            for (int j = 0; previews != null && j < previews.length(); j++) {
                // Uri.encode escapes everything except letters, digits, its own safe set and the
                // listed characters. URL separators and existing % escapes survive, so "a b.jpg"
                // becomes "a%20b.jpg".
                bean.previewUrls.add(Uri.encode(previews.getString(j), "-![.:/,%?&=]"));
            }
            // Both fields get the first preview, or null when the theme has no previews.
            bean.imageUrl = bean.previewUrl = bean.previewUrls.isEmpty() ? null : bean.previewUrls.get(0);
            JSONArray categories = object.optJSONArray("category_name");
            for (int j = 0; categories != null && j < categories.length(); j++) {
                bean.categories.add(categories.getString(j));
            }
            bean.category = bean.categories.isEmpty() ? null : bean.categories.get(0);
            bean.zipUrl = Uri.encode(object.optString("zip_url"), "-![.:/,%?&=]");
            bean.themeDir = FileUtil2.themeSavePath;
            // The package name comes from the display name; for example, "Neon" gives
            // com.welrovan.theme.Neon.
            bean.packageName = "com.welrovan.theme." + bean.name;
            bean.isOnline = true;
            bean.index = i;
            themes.add(bean);
        }
        return themes;
    }

    /** The store's wallpapers; each is kept on this device under the theme root's "wallpaper" folder. */
    public static ArrayList<WallpaperBean> fetchWallpapers(Context context) throws Exception {
        // The raw text is stored before parsing, so it is kept even if parseWallpapers throws.
        wallpaperConfigJson = fetch(serverUrl(context) + "wallpaper_config.json");
        return FavoriteHelper.parseWallpapers(wallpaperConfigJson);
    }

    /** The store's live wallpapers, each a name, its cover, its likes and its category (or null). */
    public static ArrayList<WallpaperItem> fetchLiveWallpapers(Context context) throws Exception {
        // Live wallpapers are not cached in a static field, unlike the other two configs.
        JSONArray array = new JSONObject(fetch(serverUrl(context) + "live_wallpaper_config.json")).getJSONArray("live_wallpapers");
        ArrayList<WallpaperItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            WallpaperItem item = new WallpaperItem();
            item.name = object.optString("name");
            item.thumbnail = object.optString("thumbnail");
            item.likeCount = object.optInt("like_count");
            // The explicit null fallback leaves category null when it is absent, while the other
            // fields default to an empty string or 0.
            item.category = object.optString("category", null);
            items.add(item);
        }
        return items;
    }
}
