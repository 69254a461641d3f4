/*
 * Takes its layout manager and item decoration from a ThemeFeedAdapter and fills items from the
 * theme config. load fetches and parses on a new thread, then replaces items on the UI thread
 * through post. A failure is only logged, and the feed keeps what it already showed.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import feed.ThemeFeedAdapter;

/** The store's feed of online themes (items), fetched from the content server by load(). */
public class ThemeFeedView extends RecyclerView {
    public final ArrayList<Object> items = new ArrayList<>();

    public ThemeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ThemeFeedAdapter adapter = new ThemeFeedAdapter(this);
        setLayoutManager(adapter.getLayoutManager());
        addItemDecoration(adapter.getItemHelper());
        setAdapter(adapter);
    }

    /** Fetches the themes in the background, then shows them. */
    public void load() {
        new Thread(() -> {
            try {
                // fetchThemeConfig also stores the raw JSON in ThemeConfigService, where
                // getThemeConfigJson returns it.
                ArrayList<?> themes = ThemeConfigService.parseThemes(ThemeConfigService.fetchThemeConfig(getContext()));
                post(() -> {
                    items.clear();
                    items.addAll(themes);
                    // The refresh is skipped if the adapter was removed before the posted block
                    // ran.
                    if (getAdapter() != null) {
                        getAdapter().notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                android.util.Log.e("ThemeFeedView", "can't load the themes", e);
            }
        }).start();
    }
}
