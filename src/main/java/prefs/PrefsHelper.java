package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.task.UiTaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The launcher's one helper for its SharedPreferences files. The settings live in the default file,
 * whose name getPrefsName gives, so a value written here under that name is what
 * PreferenceManager.getDefaultSharedPreferences reads back. Writes are committed at once; removals
 * wait in the file's editor until commit().
 */
public class PrefsHelper {

    private static PrefsHelper sInstance;

    public final Context context;
    /** SharedPreferences opened so far, by file name. */
    public final HashMap<String, SharedPreferences> preferencesCache = new HashMap<>();
    /** The mode each file is opened with, by file name (MODE_PRIVATE when absent). */
    public final Map<String, Integer> modes = new HashMap<>();
    /** One editor per file; commit() writes what they hold. */
    public final HashMap<String, SharedPreferences.Editor> editors = new HashMap<>();

    private PrefsHelper(Context context) {
        this.context = context;
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != app) {
            sInstance = new PrefsHelper(app);
        }
        return sInstance;
    }

    /** The name of the default preferences file, the one PreferenceManager reads. */
    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public SharedPreferences getPrefs(String name) {
        SharedPreferences prefs = preferencesCache.get(name);
        if (prefs == null) {
            Integer mode = modes.get(name);
            prefs = context.getSharedPreferences(name, mode != null ? mode : Context.MODE_PRIVATE);
            preferencesCache.put(name, prefs);
        }
        return prefs;
    }

    public SharedPreferences.Editor getEditor(String name) {
        SharedPreferences.Editor editor = editors.get(name);
        if (editor == null) {
            editor = getPrefs(name).edit();
            editors.put(name, editor);
        }
        return editor;
    }

    public void putString(String name, String key, String value) {
        getEditor(name).putString(key, value).commit();
    }

    public void putInt(int value, String name, String key) {
        getEditor(name).putInt(key, value).commit();
    }

    public void putBoolean(String name, String key, boolean value) {
        getEditor(name).putBoolean(key, value).commit();
    }

    public static void putFloat(SharedPreferences.Editor editor, String key, float value) {
        editor.putFloat(key, value).commit();
    }

    public void putStringSet(SharedPreferences.Editor editor, String key, Set<String> values) {
        editor.putStringSet(key, values).commit();
    }

    public String getString(String name, String key, String defValue) {
        return getPrefs(name).getString(key, defValue);
    }

    /** The default is a string resource. */
    public String getString(int defResId, String name, String key) {
        return getPrefs(name).getString(key, context.getString(defResId));
    }

    public boolean getBoolean(String name, String key, boolean defValue) {
        return getPrefs(name).getBoolean(key, defValue);
    }

    /** Queues the removal in the file's editor; commit() writes it. */
    public void remove(String name, String key) {
        getEditor(name).remove(key);
    }

    /** Writes every queued change, synchronously. */
    public void commit() {
        new UiTaskRunnable(this, 19).run();
    }

    /** A list (of URIs, for example) as a JSON array of their strings. */
    public static String getStringFromObjectList(List<?> list) {
        List<String> strings = new ArrayList<>();
        for (Object item : list) {
            strings.add(String.valueOf(item));
        }
        return new Gson().toJson(strings);
    }

    /** Counts a user action in the app's analytics. */
    public static void recordEvent(android.content.Context context, String event) {
        com.umeng.analytics.MobclickAgent.onEvent(context, event);
    }

    /** Whether the feeds hide the "new" badges of their cards. */
    public static boolean hideBadges;

    static SharedPreferences likes(Context context) {
        return context.getSharedPreferences("live_wallpaper_likes", Context.MODE_PRIVATE);
    }

    /** Whether the user likes the live wallpaper named name. */
    public static boolean isLiked(Context context, String name) {
        return likes(context).getBoolean("liked_" + name, false);
    }

    public static void setLiked(Context context, String name, boolean liked) {
        likes(context).edit().putBoolean("liked_" + name, liked).apply();
    }

    /** Keeps the like count that the live wallpaper named name was shown with. */
    public static void saveLikeCount(Context context, int count, String name) {
        likes(context).edit().putInt("like_count_" + name, count).apply();
    }

    /** Opens the address in the browser; without one, nothing happens. */
    public static void openUrl(android.content.Context context, String url) {
        try {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
