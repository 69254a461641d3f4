package util;

import android.net.Uri;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

/** App-wide helpers. */
public final class AppUtils {

    private AppUtils() {}

    /** True for a content Uri of the media store (content://media/...). */
    public static boolean isMediaUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }
}
