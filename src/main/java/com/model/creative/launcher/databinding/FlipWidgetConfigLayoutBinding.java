package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/flip_widget_config_layout.xml. */
public abstract class FlipWidgetConfigLayoutBinding extends NoVariableBinding {

    protected FlipWidgetConfigLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
