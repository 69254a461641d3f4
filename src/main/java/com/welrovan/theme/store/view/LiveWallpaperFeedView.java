package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import feed.LiveWallpaperFeedAdapter;
import graphics.GlideRoundTransform;

/** The store's feed of live wallpapers (items); a tapped cover opens its preview. */
public class LiveWallpaperFeedView extends RecyclerView {
    public final ArrayList<Object> items = new ArrayList<>();
    /** The covers show a rounded grey placeholder until their picture is in. */
    public final RequestOptions requestOptions;

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        requestOptions = new RequestOptions().placeholder(new GlideRoundTransform(context));
        LiveWallpaperFeedAdapter adapter = new LiveWallpaperFeedAdapter(this);
        setLayoutManager(adapter.getLayoutManager());
        addItemDecoration(adapter.getItemHelper());
        setAdapter(adapter);
    }

    /** Fetches the store's live wallpapers in the background, then shows them. */
    public void loadData() {
        new Thread(() -> {
            try {
                ArrayList<?> wallpapers = ThemeConfigService.fetchLiveWallpapers(getContext());
                post(() -> {
                    items.clear();
                    items.addAll(wallpapers);
                    getAdapter().notifyDataSetChanged();
                });
            } catch (Exception e) {
                android.util.Log.e("LiveWallpaperFeedView", "can't load the live wallpapers", e);
            }
        }).start();
    }
}
