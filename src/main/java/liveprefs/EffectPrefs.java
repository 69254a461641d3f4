/*
 * Opens the private "live_effect" preferences file and stores int values in it.
 */
package liveprefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The live effects' preferences. */
public final class EffectPrefs {
    private EffectPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("live_effect", Context.MODE_PRIVATE);
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting failure.
        prefs.edit().putInt(key, value).apply();
    }
}
