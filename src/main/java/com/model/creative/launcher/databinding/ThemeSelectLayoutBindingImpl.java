/*
 * Wraps the theme screen root, whose list container the parent has already resolved, then
 * registers and invalidates the binding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/theme_select_layout.xml. */
public class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {

    public ThemeSelectLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
