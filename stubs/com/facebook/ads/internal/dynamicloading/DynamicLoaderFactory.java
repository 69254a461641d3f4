package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

/**
 * Stand-in for the Facebook Audience Network ad SDK's loader of its internal parts, which can't be
 * had here: the media API it makes loads no ad.
 */
public final class DynamicLoaderFactory {

    public interface DynamicLoader {
        MediaView.MediaViewApi createMediaViewApi();
    }

    public static DynamicLoader makeLoader(Context context) {
        return () -> (params, view) -> { };
    }
}
