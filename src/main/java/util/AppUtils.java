package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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

    /** Closes the stream if there is one; a failing close is ignored. */
    public static void closeInput(java.io.InputStream in) {
        closeQuietly(in);
    }

    /** Closes the stream if there is one, flushing it first; a failing close is ignored. */
    public static void closeOutput(java.io.OutputStream out) {
        closeQuietly(out);
    }

    static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (java.io.IOException ignored) {
        }
    }

    /** The video's frame size as shown: width and height swap when it is stored rotated by 90 or 270 degrees. */
    public static android.graphics.Point getVideoSize(Context context, String path, Uri uri) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            if (uri != null) retriever.setDataSource(context, uri);
            else retriever.setDataSource(path);
            int w = parseInt(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = parseInt(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parseInt(retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            return rotation % 180 == 0 ? new android.graphics.Point(w, h) : new android.graphics.Point(h, w);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parseInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** Reports a failure that the caller goes on after. */
    public static void captureFailure(Throwable th) {
        android.util.Log.w("AppUtils", "failure", th);
    }

    /** The package of the default music player, or null when none is chosen as the default. */
    public static String getDefaultPlayer(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///music.mp3"), "audio/*");
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) return null;
        return info.activityInfo.packageName;
    }

    /** A short or long (duration 0 or 1) message to the user, not yet shown. */
    public static android.widget.Toast makeToast(Context context, int duration, String text) {
        return android.widget.Toast.makeText(context, text, duration);
    }
}
