package app.crop;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The photos a photo-frame widget shows, by the names of their files in the app's files. */
public class CropPhotoState {
    public List<String> photoNames = new ArrayList<>();

    /** Keeps one widget's state in the "rahmen_pref" preferences. */
    public static class Store {
        private final SharedPreferences prefs;
        private final String key;

        public Store(Context context, int widgetId) {
            prefs = context.getSharedPreferences("rahmen_pref", Context.MODE_PRIVATE);
            key = "photo_names_" + widgetId;
        }

        public CropPhotoState load() {
            CropPhotoState state = new CropPhotoState();
            String names = prefs.getString(key, "");
            if (!names.isEmpty()) {
                state.photoNames.addAll(Arrays.asList(names.split("\n")));
            }
            return state;
        }

        public void save(CropPhotoState state) {
            prefs.edit().putString(key, TextUtils.join("\n", state.photoNames)).apply();
        }
    }
}
