package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/theme_icon_shape_layout.xml. */
public abstract class ThemeIconShapeLayoutBinding extends NoVariableBinding {

    protected ThemeIconShapeLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
