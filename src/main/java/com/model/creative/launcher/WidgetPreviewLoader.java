package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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

    /** The previews of the picker shown: it closing cancels their loads and gives their bitmaps back to the pool. */
    final ArrayList<PreviewLoadTask> mTasks = new ArrayList<>();
    /** The launcher's version and update time that the previews of this opening are kept for; null when unknown. */
    private long[] mVersions;

    /**
     * Draws the previews of the launcher's widgets (workspace_widget_ids) on the picker's rows, one after another once the picker
     * shows: each widget is built as the home screen builds it and drawn at the size of its cells (workspace_widget_spans),
     * into a square bitmap taken from the pool. Launcher$101 keeps it for this version of the launcher, or gives it back
     * to the pool when the picker has closed meanwhile, which ends the loads.
     */
    void loadPreviews(Launcher launcher, String[] ids, TextView[] rows, int from) {
        if (from >= ids.length) {
            return;
        }
        if (from == 0) {
            try {
                PackageInfo info = launcher.getPackageManager().getPackageInfo(launcher.getPackageName(), 0);
                mVersions = new long[]{info.getLongVersionCode(), info.lastUpdateTime};
            } catch (PackageManager.NameNotFoundException e) {
                mVersions = null;
            }
        }
        PreviewLoadTask task = new PreviewLoadTask(this, ids[from], mVersions);
        mTasks.add(task);
        new Handler(Looper.getMainLooper()).post(() -> {
            View widget = launcher.bindCustomWidget(new LauncherAppWidgetInfo(-1, new ComponentName(launcher, ids[from])));
            if (widget != null) {
                String span = launcher.getResources().getStringArray(R.array.workspace_widget_spans)[from];
                int cell = launcher.getResources().getDisplayMetrics().widthPixels / new DeviceProfile(launcher).numColumns;
                int width = cell * (span.charAt(0) - '0');
                int height = cell * (span.charAt(2) - '0');
                widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                widget.layout(0, 0, width, height);
                int size = (int) (96 * launcher.getResources().getDisplayMetrics().density);
                Bitmap preview = null;
                synchronized (mUnusedBitmaps) {
                    Iterator<Bitmap> pooled = mUnusedBitmaps.iterator();
                    if (pooled.hasNext()) {
                        preview = pooled.next();
                        pooled.remove();
                        preview.eraseColor(0);
                    }
                }
                preview = preview != null ? preview : Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(preview);
                canvas.scale(size / (float) Math.max(width, height), size / (float) Math.max(width, height));
                widget.draw(canvas);
                new Launcher$101(2, task, preview).run();
                if (task.isCancelled()) {
                    return;
                }
                BitmapDrawable drawable = new BitmapDrawable(launcher.getResources(), preview);
                drawable.setBounds(0, 0, size, size);
                rows[from].setCompoundDrawables(null, drawable, null, null);
            }
            if (!task.isCancelled()) {
                loadPreviews(launcher, ids, rows, from + 1);
            }
        });
    }

    /** The picker closed: the loads stop, and the bitmaps of the previews it showed go back to the pool (Launcher$102 kind 3). */
    void cancelLoads() {
        for (PreviewLoadTask task : mTasks) {
            task.cancel();
            if (task.mBitmapToRecycle != null) {
                new Launcher$102(3, task, task.mBitmapToRecycle).run();
            }
        }
        mTasks.clear();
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

    /** The loading of one widget preview; its result is handed back by Launcher$101 (kind 2) or Launcher$102 (kind 3). */
    static final class PreviewLoadTask {

        final WidgetPreviewLoader loader;
        final String mKey;
        final long[] mVersions;
        Bitmap mBitmapToRecycle;
        private volatile boolean mCancelled;

        PreviewLoadTask(WidgetPreviewLoader loader, String key, long[] versions) {
            this.loader = loader;
            mKey = key;
            mVersions = versions;
        }

        boolean isCancelled() {
            return mCancelled;
        }

        void cancel() {
            mCancelled = true;
        }

        /** A preview is cached only when the package's version is known. */
        static boolean shouldCache(PreviewLoadTask task) {
            return task.mVersions != null;
        }
    }
}
