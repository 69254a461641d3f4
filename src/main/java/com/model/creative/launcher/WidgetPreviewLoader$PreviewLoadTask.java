package com.model.creative.launcher;

import android.graphics.Bitmap;

/** The loading of one widget preview; its result is handed back by Launcher$101 (kind 2) or Launcher$102 (kind 3). */
final class WidgetPreviewLoader$PreviewLoadTask {

    final WidgetPreviewLoader this$0;
    final String mKey;
    final long[] mVersions;
    Bitmap mBitmapToRecycle;
    private volatile boolean mCancelled;

    WidgetPreviewLoader$PreviewLoadTask(WidgetPreviewLoader loader, String key, long[] versions) {
        this$0 = loader;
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
    static boolean shouldCache(WidgetPreviewLoader$PreviewLoadTask task) {
        return task.mVersions != null;
    }
}
