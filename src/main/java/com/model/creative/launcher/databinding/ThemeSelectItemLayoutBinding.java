package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/theme_select_item_layout.xml. */
public abstract class ThemeSelectItemLayoutBinding extends NoVariableBinding {

    protected ThemeSelectItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
