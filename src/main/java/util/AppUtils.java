package util;

import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

/** App-wide helpers. */
public final class AppUtils {

    private AppUtils() {}

    /** The key of the entry chosen in a choice list (the app that shows pictures); "" before any choice. */
    public static String getSelectedValue(android.content.Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gallery_app", "");
    }

    /** True for a content Uri of the media store (content://media/...). */
    public static boolean isMediaUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }
}
