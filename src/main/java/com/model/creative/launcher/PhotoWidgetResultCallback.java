/*
 * Takes the picked photo URIs for the launcher's pending multi-image widget and copies each one
 * into the cache. The copies are added to the widget's URI and path lists. The full path set is
 * then stored in shared preferences under a key ending in the widget's slot. Finally the last copy
 * result goes to a callback and the pending widget is cleared, so one pick updates one widget.
 */
package com.model.creative.launcher;

import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import common.FileUtil2;
import util.MathUtils;
import app.widget.MultiImageWidget;
import app.widget.SingleImageWidget;

public final class PhotoWidgetResultCallback implements ActivityResultCallback {
    public final Launcher launcher;

    public PhotoWidgetResultCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        List list = (List) result;
        launcher.getClass();
        if (FileUtil2.hasItems(list)) {
            MathUtils.handleUris(list);
            MultiImageWidget multiImageWidget = launcher.osPhotoWidget;
            if (multiImageWidget != null) {
                // A set, so a path that is already stored or returned twice is saved only once.
                HashSet paths = new HashSet();
                // The photos the album already holds are kept with the new ones.
                for (Object path : multiImageWidget.pathList) {
                    if (path != null) {
                        paths.add(path);
                    }
                }
                if (multiImageWidget.uriList == null) {
                    multiImageWidget.uriList = new ArrayList();
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Uri uri = (Uri) it.next();
                    multiImageWidget.currentPath = SingleImageWidget.copyUriToCache(multiImageWidget.getContext(), uri);
                    // A failed copy gives an empty path and that URI is skipped; for example,
                    // three picks with one failure add two entries.
                    if (!TextUtils.isEmpty(multiImageWidget.currentPath)) {
                        multiImageWidget.uriList.add(Uri.fromFile(new File(multiImageWidget.currentPath)));
                        paths.add(multiImageWidget.currentPath);
                        multiImageWidget.pathList.add(multiImageWidget.currentPath);
                    }
                }
                // The stored set holds the old and the new photos. commit writes synchronously.
                multiImageWidget.launcher.getSharedPrefs().edit().putStringSet("pref_gallery_content_uri_" + multiImageWidget.slot, paths).commit();
                // The photos saved, the album shows them.
                new app.screens.MultiCallback(multiImageWidget, 0).back(multiImageWidget.currentPath);
                // Clearing the field stops a later result from reaching the same widget.
                launcher.osPhotoWidget = null;
            }
        }
    }
}
