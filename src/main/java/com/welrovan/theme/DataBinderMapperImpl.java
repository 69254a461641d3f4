package com.welrovan.theme;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;
import com.welrovan.theme.databinding.ThemePreviewItemBinding;

import databinding.ThemeDetailBinding;
import databinding.ThemePreviewBinding;
import databinding.ThemeSearchBinding;

/**
 * The data binding mapper of the theme store module: the bindings of its theme detail, preview,
 * search and cell layouts; every other layout id is left to the other mappers.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.theme_detail_layout) {
            return new ThemeDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.theme_preview_layout) {
            return new ThemePreviewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.theme_latest_view_item) {
            return new ThemeLatestViewItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.theme_lib_search_layout) {
            return new ThemeSearchBinding(bindingComponent, view);
        } else if (layoutId == R.layout.theme_preview_item) {
            return new ThemePreviewItemBinding(bindingComponent, view);
        }
        return null;
    }
}
