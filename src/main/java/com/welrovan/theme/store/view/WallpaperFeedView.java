package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The store's feed of wallpapers (items, which also serves as the lock of their list). */
public class WallpaperFeedView extends RecyclerView {
    public final ArrayList<Object> items = new ArrayList<>();

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
