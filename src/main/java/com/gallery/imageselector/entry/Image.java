package com.gallery.imageselector.entry;

import android.net.Uri;

/** One picture of the picker: its file path and its content address. */
public final class Image {
    public final String path;
    public final Uri uri;

    public Image(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}
