package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/theme_select_layout.xml. */
public abstract class ThemeSelectLayoutBinding extends NoVariableBinding {

    protected ThemeSelectLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
