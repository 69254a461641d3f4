package common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * File helpers of the store: the one folder that themes are downloaded and unpacked into, and sampled
 * picture decoding.
 */
public final class FileUtil2 {
    /** The theme root, ending in "/": a theme named N is unpacked into themeSavePath + N + "/". */
    public static String themeSavePath = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/";

    private FileUtil2() {
    }

    /** True when the list has at least one element. */
    public static boolean isNotEmpty(java.util.Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Decodes the file at path scaled down by a power of two toward width x height; null if undecodable. */
    public static Bitmap decodeSampledBitmap(int width, int height, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** As decodeSampledBitmap, for a picture that a content Uri gives; null if it can't be read. */
    public static Bitmap decodeUriBitmap(android.content.Context context, android.net.Uri uri, int width, int height) {
        try (java.io.InputStream bounds = context.getContentResolver().openInputStream(uri);
             java.io.InputStream pixels = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bounds, null, options);
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(pixels, null, options);
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** As decodeSampledBitmap, for a drawable resource; null for id 0. */
    public static Bitmap decodeSampledResource(Resources res, int id, int width, int height) {
        if (id == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, id, options);
    }

    /** As decodeSampledBitmap, for the content behind uri; null if it can't be read or decoded. */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps the apps of free-style widget widgetId, one component a line, in the app's files. */
    public static void saveFreeStyleApps(Context context, int widgetId, java.util.List<com.model.creative.widget.freestyle.util.FreeStyleAppInfo> apps) {
        StringBuilder text = new StringBuilder();
        for (com.model.creative.widget.freestyle.util.FreeStyleAppInfo app : apps) {
            text.append(app.appId).append('\n');
        }
        try (FileOutputStream out = context.openFileOutput("free_style_apps_" + widgetId, Context.MODE_PRIVATE)) {
            out.write(text.toString().getBytes());
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /** The apps of free-style widget widgetId as saveFreeStyleApps keeps them; none when it has none. */
    public static java.util.ArrayList<com.model.creative.widget.freestyle.util.FreeStyleAppInfo> loadFreeStyleApps(Context context, int widgetId) {
        java.util.ArrayList<com.model.creative.widget.freestyle.util.FreeStyleAppInfo> apps = new java.util.ArrayList<>();
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(context.openFileInput("free_style_apps_" + widgetId)))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                apps.add(new com.model.creative.widget.freestyle.util.FreeStyleAppInfo(line));
            }
        } catch (java.io.IOException e) {
            // Nothing was saved for this widget yet.
        }
        return apps;
    }

    static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /** Removes a file that can't be read, so that it is fetched again. */
    public static void handleInvalidFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public static boolean hasItems(java.util.List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean hasEntries(java.util.Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /** Counts a user action, with a detail such as a package name, in the app's analytics. */
    public static void logEvent(android.content.Context context, String event, String value) {
        com.umeng.analytics.MobclickAgent.onEvent(context, event, value);
    }
}
