/*
 * Wraps the wallpaper screen root, with its list container already found, then attaches and
 * invalidates the binding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/wallpaper_select_layout.xml. */
public class WallpaperSelectLayoutBindingImpl extends WallpaperSelectLayoutBinding {

    public WallpaperSelectLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
