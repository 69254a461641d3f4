/*
 * Binds the landscape icon shape layout through the same parent lookups, so callers can use either
 * Impl through ThemeIconShapeLayoutBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-land/theme_icon_shape_layout.xml. */
public class ThemeIconShapeLayoutBindingLandImpl extends ThemeIconShapeLayoutBinding {

    public ThemeIconShapeLayoutBindingLandImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
