package com.welrovan.theme;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.RadioItemBinding;
import databinding.ThemeGridLayoutBinding;
import databinding.ThemeItemBinding;
import databinding.ThemeLatestViewItemBinding;
import databinding.ThemeMoreItemBinding;
import databinding.ThemeStoreTabsBinding;
import databinding.WallpaperFeedBinding;
import databinding.WallpaperFeedItemViewBinding;

/**
 * The data binding mapper of this module: the store tabs, the feeds and the theme panel's layouts.
 * Every other layout id is left to the other mappers.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.theme_store_tabs) return new ThemeStoreTabsBinding(view);
        if (layoutId == R.layout.wallpaper_feed) return new WallpaperFeedBinding(view);
        if (layoutId == R.layout.radio_item) return new RadioItemBinding(view);
        if (layoutId == R.layout.theme_item) return new ThemeItemBinding(view);
        if (layoutId == R.layout.theme_grid_layout) return new ThemeGridLayoutBinding(view);
        if (layoutId == R.layout.theme_latest_view_item) return new ThemeLatestViewItemBinding(view);
        if (layoutId == R.layout.theme_more_item) return new ThemeMoreItemBinding(view);
        if (layoutId == R.layout.wallpaper_feed_item_view) return new WallpaperFeedItemViewBinding(view);
        return null;
    }
}
