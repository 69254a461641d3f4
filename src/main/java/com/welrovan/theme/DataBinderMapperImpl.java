package com.welrovan.theme;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.databinding.ThemePreviewItemBinding;

import databinding.RadioItemBinding;
import databinding.ThemeDetailBinding;
import databinding.ThemeGridLayoutBinding;
import databinding.ThemeItemBinding;
import databinding.ThemeLatestViewItemBinding;
import databinding.ThemeMoreItemBinding;
import databinding.ThemePreviewBinding;
import databinding.ThemeSearchBinding;
import databinding.ThemeStoreTabsBinding;
import databinding.WallpaperFeedBinding;
import databinding.WallpaperFeedItemViewBinding;

/**
 * The data binding mapper of the theme store module: the bindings of its theme detail, preview, search
 * and cell layouts, the store tabs, the feeds and the theme panel; every other layout id is left to the
 * other mappers. A theme cell's binding serves both its store and its feed names.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.theme_detail_layout) {
            return new ThemeDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.theme_preview_layout) {
            return new ThemePreviewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.theme_latest_view_item) {
            return new ThemeLatestViewItemBinding(view);
        } else if (layoutId == R.layout.theme_lib_search_layout) {
            return new ThemeSearchBinding(bindingComponent, view);
        } else if (layoutId == R.layout.theme_preview_item) {
            return new ThemePreviewItemBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.theme_store_tabs) return new ThemeStoreTabsBinding(view);
        if (layoutId == R.layout.wallpaper_feed) return new WallpaperFeedBinding(view);
        if (layoutId == R.layout.radio_item) return new RadioItemBinding(view);
        if (layoutId == R.layout.theme_item) return new ThemeItemBinding(view);
        if (layoutId == R.layout.theme_grid_layout) return new ThemeGridLayoutBinding(view);
        if (layoutId == R.layout.theme_more_item) return new ThemeMoreItemBinding(view);
        if (layoutId == R.layout.favorite_item) return new databinding.FavoriteBinding(view);
        if (layoutId == R.layout.wallpaper_feed_item_view) return new WallpaperFeedItemViewBinding(view);
        return null;
    }

    /** The layout whose root carries tag ("layout/<name>_0"), or 0 when it is not this module's. */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : (Integer) app.theme.ThemeLayoutMap.layoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
