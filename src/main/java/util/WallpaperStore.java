package util;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import prefs.PrefsHelper;

/** The pictures of the wallpaper wall, as the preview screen stores them (a JSON list of URIs). */
public final class WallpaperStore {

    private WallpaperStore() {
    }

    /** The stored picture URIs; none when nothing is stored or the value does not parse. */
    public static Collection<Uri> loadImages(Context context) {
        String json = PrefsHelper.getInstance(context).getString("wallpaper_wall_prefs", "wallpaper_wall_images_uri", null);
        ArrayList<Uri> images = new ArrayList<>();
        try {
            List<String> uris = new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
            if (uris != null) {
                for (String uri : uris) {
                    images.add(Uri.parse(uri));
                }
            }
        } catch (RuntimeException e) {
            // A value that is not a JSON list of strings holds no pictures.
        }
        return images;
    }
}
