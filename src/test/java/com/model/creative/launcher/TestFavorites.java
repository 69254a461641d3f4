/*
 * Writes workspace screens and favourite rows straight into the launcher's content provider, and
 * reads a row's position back, so tests can set up and inspect the home screen without going
 * through the UI. Callers choose every id, so ids must be unique across the rows they insert.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/** Rows written straight into the launcher's database, and read back, for the tests. */
final class TestFavorites {

    /**
     * Inserts one workspace screen with the given id and rank; items refer to it through their
     * screen column.
     */
    static void screen(Context context, long id, int rank) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("screenRank", rank);
        context.getContentResolver().insert(LauncherSettings$WorkspaceScreens.CONTENT_URI, values);
    }

    /**
     * Inserts one item row with its cell position and width; the row's height is not set here.
     * Only rows with itemType 0 also get a launch intent.
     */
    static void item(Context context, long id, String title, int itemType, long container, long screen, int x, int y, int spanX) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", x);
        values.put("cellY", y);
        values.put("spanX", spanX);
        if (itemType == 0) {
            // The package comes from the title: "Clock" gives com.example.clock, and "My App"
            // gives com.example.myapp, with the activity com.example.myapp.Main.
            String pkg = "com.example." + title.toLowerCase().replace(" ", "");
            values.put("intent", new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(pkg, pkg + ".Main")).toUri(0));
        }
        context.getContentResolver().insert(LauncherSettings$Favorites.CONTENT_URI, values);
    }

    /** screen, cellX, cellY and container of the row; null when it is gone. */
    static long[] place(Context context, long id) {
        // The id is a long, so building the selection by concatenation gives a plain numeric
        // match; no selection arguments are needed.
        try (Cursor c = context.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI, null, "_id=" + id, null, null)) {
            if (!c.moveToNext()) {
                return null;
            }
            // getColumnIndexOrThrow fails loudly if the provider's table lacks one of these
            // columns, instead of returning -1.
            return new long[]{c.getLong(c.getColumnIndexOrThrow("screen")), c.getLong(c.getColumnIndexOrThrow("cellX")),
                    c.getLong(c.getColumnIndexOrThrow("cellY")), c.getLong(c.getColumnIndexOrThrow("container"))};
        }
    }

    /**
     * Only static helpers, so no instances.
     */
    private TestFavorites() {
    }
}
