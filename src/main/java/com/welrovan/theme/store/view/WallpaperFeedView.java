/*
 * Takes its layout manager and item decoration from a WallpaperFeedAdapter and fills items from
 * the wallpaper config. load fetches on a new thread, then replaces the list on the UI thread
 * through post. A failure is only logged, and the feed keeps its current items.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import feed.WallpaperFeedAdapter;

/** The store's feed of wallpapers (items, which also serves as the lock of their list). */
public class WallpaperFeedView extends RecyclerView {
    public final ArrayList<Object> items = new ArrayList<>();

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WallpaperFeedAdapter adapter = new WallpaperFeedAdapter(this);
        setLayoutManager(adapter.getLayoutManager());
        addItemDecoration(adapter.getItemHelper());
        setAdapter(adapter);
    }

    /** Fetches the store's wallpapers in the background, then shows them. */
    public void load() {
        new Thread(() -> {
            try {
                ArrayList<?> wallpapers = ThemeConfigService.fetchWallpapers(getContext());
                post(() -> {
                    // The list itself is the lock. The clear and the add happen as one step for
                    // any other code that also locks on items.
                    synchronized (items) {
                        items.clear();
                        items.addAll(wallpapers);
                    }
                    // The adapter is notified after the lock is released.
                    getAdapter().notifyDataSetChanged();
                });
            } catch (Exception e) {
                android.util.Log.e("WallpaperFeedView", "can't load the wallpapers", e);
            }
        }).start();
    }
}
