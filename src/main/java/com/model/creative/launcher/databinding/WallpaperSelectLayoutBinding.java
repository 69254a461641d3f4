package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/wallpaper_select_layout.xml. */
public abstract class WallpaperSelectLayoutBinding extends ViewDataBinding {

    protected WallpaperSelectLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
