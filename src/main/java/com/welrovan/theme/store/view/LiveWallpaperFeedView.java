package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The store's feed of live wallpapers; a tapped cover opens its preview. */
public class LiveWallpaperFeedView extends RecyclerView {
    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
