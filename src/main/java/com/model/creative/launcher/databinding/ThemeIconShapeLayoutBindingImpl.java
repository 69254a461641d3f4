/*
 * Binds the default-orientation icon shape layout; its four view fields come from
 * ThemeIconShapeLayoutBinding's lookups.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/theme_icon_shape_layout.xml. */
public class ThemeIconShapeLayoutBindingImpl extends ThemeIconShapeLayoutBinding {

    public ThemeIconShapeLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
