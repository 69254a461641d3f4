package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/wallpaper_select_layout.xml. */
public abstract class WallpaperSelectLayoutBinding extends NoVariableBinding {

    protected WallpaperSelectLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
