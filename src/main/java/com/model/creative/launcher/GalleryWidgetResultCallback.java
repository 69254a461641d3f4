/*
 * Takes the image URI returned for the launcher's pending single-image widget and shows it on that
 * widget. When the image loads, it saves the URI of a cached file copy in shared preferences under
 * a key ending in the widget id. A null URI or no pending widget leaves everything unchanged;
 * otherwise the pending widget is cleared afterwards.
 */
package com.model.creative.launcher;

import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import java.io.File;

import app.widget.SingleImageWidget;

public final class GalleryWidgetResultCallback implements ActivityResultCallback {
    public final Launcher launcher;

    public GalleryWidgetResultCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        launcher.getClass();
        if (uri != null) {
            SingleImageWidget singleImageWidget = launcher.osGalleryWidget;
            if (singleImageWidget != null) {
                singleImageWidget.imageUri = uri;
                singleImageWidget.refreshImage();
                // The || short-circuits, so the copy to cache runs only when the view got a
                // drawable; an unloaded image or an empty copy path leaves the picked URI shown
                // but unsaved.
                if (!(singleImageWidget.imageView.getDrawable() == null || TextUtils.isEmpty(singleImageWidget.imagePath = SingleImageWidget.copyUriToCache(singleImageWidget.getContext(), singleImageWidget.imageUri)))) {
                    singleImageWidget.imageUri = Uri.fromFile(new File(singleImageWidget.imagePath));
                    singleImageWidget.launcher.getSharedPrefs().edit().putString("pref_gallery_content_uri_" + singleImageWidget.widgetId, singleImageWidget.imageUri.toString()).commit();
                }
                // Clearing the field means a later result cannot update this widget.
                launcher.osGalleryWidget = null;
            }
        }
    }
}
