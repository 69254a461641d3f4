/*
 * Turns a fetched list of live wallpapers into the rows of one flat adapter list. loadData fetches
 * off the main thread and posts the result back. setWallpapers then rebuilds the category map, the
 * category list and the entries together and refreshes the adapter.
 */
package com.liveeffectlib.category;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.EntryList;
import app.wallpaper.list.CategoryItem;
import app.wallpaper.list.ListEntry;
import app.wallpaper.list.WallpaperInfo;
import app.wallpaper.list.WallpaperListAdapter;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's live wallpapers by category: each category's title and the cover of its first wallpaper;
 * a tapped cover opens all of the category's wallpapers (WallpaperListAdapter.onClick).
 */
public class CategoryRecycleView extends RecyclerView {
    /**
     * Maps each category to all of its wallpapers in arrival order; the cover row shows only the
     * first.
     */
    public final Map<String, ArrayList<Parcelable>> wallpaperMap = new HashMap<>();
    public final ArrayList<CategoryItem> categories = new ArrayList<>();
    public final EntryList data = new EntryList();

    public CategoryRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        WallpaperListAdapter adapter = new WallpaperListAdapter(context, data);
        adapter.fragment = this;
        setAdapter(adapter);
    }

    /** Fetches the store's live wallpapers in the background, then shows their categories. */
    public void loadData() {
        new Thread(() -> {
            try {
                ArrayList<WallpaperItem> wallpapers = ThemeConfigService.fetchLiveWallpapers(getContext());
                // Posted so that the lists and the adapter change only on the view's thread; a
                // failed fetch is only logged, and the rows stay as they were.
                post(() -> setWallpapers(wallpapers));
            } catch (Exception e) {
                Log.e("CategoryRecycleView", "can't load the live wallpapers", e);
            }
        }).start();
    }

    /** Groups wallpapers by category, in the order they come; the empty row when none has a category. */
    public void setWallpapers(List<WallpaperItem> wallpapers) {
        // All three collections are cleared together so that they describe the same set of
        // wallpapers.
        wallpaperMap.clear();
        categories.clear();
        data.entries.clear();
        for (WallpaperItem item : wallpapers) {
            if (TextUtils.isEmpty(item.category)) {
                continue;
            }
            ArrayList<Parcelable> list = wallpaperMap.get(item.category);
            // The first wallpaper of a category adds its title row (kind 4) and its cover row
            // (kind 2); later ones only join the map. For A in x, B in y and C in x, the rows are
            // title x, cover A, title y, cover B, with x mapped to A and C.
            if (list == null) {
                list = new ArrayList<>();
                wallpaperMap.put(item.category, list);
                CategoryItem category = new CategoryItem(item.category);
                categories.add(category);
                data.entries.add(new ListEntry(4, new WallpaperInfo(null, null, category.getTitle(), item.category)));
                data.entries.add(new ListEntry(2, new WallpaperInfo(item.thumbnail, item.name, null, item.category)));
            }
            list.add(item);
        }
        if (categories.isEmpty()) {
            // A single kind 8 row is shown when no wallpaper had a category, an empty fetch
            // included.
            data.entries.add(new ListEntry(8, null));
        }
        getAdapter().notifyDataSetChanged();
    }
}
