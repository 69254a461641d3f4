package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/wallpaper_select_item_layout.xml. */
public abstract class WallpaperSelectItemLayoutBinding extends NoVariableBinding {

    protected WallpaperSelectItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
