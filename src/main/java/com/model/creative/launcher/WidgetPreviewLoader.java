package com.model.creative.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps widget previews: in a database by widget and package version, and a pool of bitmaps to draw the next ones in. */
public class WidgetPreviewLoader {

    final Set<Bitmap> mUnusedBitmaps = Collections.newSetFromMap(new WeakHashMap<>());
    private final SQLiteOpenHelper mDb;

    public WidgetPreviewLoader(Context context) {
        mDb = new SQLiteOpenHelper(context, "widgetpreviews.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE shortcut_and_widget_previews (componentName TEXT PRIMARY KEY, version INTEGER,"
                        + " lastUpdated INTEGER, preview_bitmap BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Stores the preview of the widget (key) drawn for its package's version and update time. */
    void writeToDb(String key, long[] versions, Bitmap preview) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        preview.compress(Bitmap.CompressFormat.PNG, 100, png);
        ContentValues values = new ContentValues();
        values.put("componentName", key);
        values.put("version", versions[0]);
        values.put("lastUpdated", versions[1]);
        values.put("preview_bitmap", png.toByteArray());
        mDb.getWritableDatabase().insertWithOnConflict("shortcut_and_widget_previews", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
