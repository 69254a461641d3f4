/*
 * Holds build flavour flags, Android API-level checks and small helpers for dp-to-pixel
 * conversion, opening battery settings and finding an image's media store uri; other classes read
 * the flags to pick layout indices and behaviour.
 */
package com.model.creative.launcher;

/** Build-wide switches. This package is the creative launcher, so only its flavour flag is on. */
public final class Utilities {

    /**
     * These are compile-time constants, so branches on them are fixed at build time; e.g. the
     * settings screen picks list child index 8 because this flag is true.
     */
    public static final boolean IS_CREATIVE_LAUNCHER = true;
    public static final boolean IS_S10_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    public static final boolean IS_IOS_LAUNCHER = false;
    /**
     * Being false, suggested themes keep the prime mark read from their config.
     */
    public static final boolean IS_IOS_REAL_LAUNCHER = false;
    public static final boolean IS_OS14_LAUNCHER = false;

    private Utilities() {
    }

    // ---- widgets part ----
    public static final boolean ATLEAST_KITKAT = android.os.Build.VERSION.SDK_INT >= 19;
    /**
     * Each check is evaluated once when the class loads; e.g. on API level 30, ATLEAST_R and
     * ATLEAST_NOUGAT are true while ATLEAST_T and ATLEAST_U are false.
     */
    public static final boolean ATLEAST_T = android.os.Build.VERSION.SDK_INT >= 33;
    public static final boolean ATLEAST_NOUGAT = android.os.Build.VERSION.SDK_INT >= 24;
    public static final boolean ATLEAST_R = android.os.Build.VERSION.SDK_INT >= 30;
    public static final boolean ATLEAST_U = android.os.Build.VERSION.SDK_INT >= 34;
    public static final boolean ATLEAST_MARSHMALLOW = android.os.Build.VERSION.SDK_INT >= 23;

    public static int pxFromDp(float dp, android.util.DisplayMetrics metrics) {
        // applyDimension multiplies dp by the display density before rounding; e.g. 11dp at
        // density 2.75 gives 30.25, rounded to 30.
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** Opens the system's battery usage screen, or the battery saver settings where it has none. */
    public static void startBatterySys(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // The fallback start is not caught, so if this screen is also missing the exception
            // reaches the caller.
            context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_BATTERY_SAVER_SETTINGS).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The media store's content uri of the image file at path, or null when it isn't indexed. */
    public static android.net.Uri getUriFromFilePath(android.content.Context context, String path) {
        android.net.Uri images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The path must equal the stored DATA column exactly; try-with-resources closes the cursor
        // on both returns.
        try (android.database.Cursor cursor = context.getContentResolver().query(images, new String[]{android.provider.BaseColumns._ID},
                android.provider.MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            // A null cursor or no match falls through to null; only the first matching row's id is
            // used.
            if (cursor != null && cursor.moveToFirst()) {
                return android.content.ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        }
        return null;
    }
}
