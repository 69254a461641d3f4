/*
 * Binds a theme list row root after the parent has found its preview and name views, then requests
 * a first bind.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/theme_select_item_layout.xml. */
public class ThemeSelectItemLayoutBindingImpl extends ThemeSelectItemLayoutBinding {

    public ThemeSelectItemLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
