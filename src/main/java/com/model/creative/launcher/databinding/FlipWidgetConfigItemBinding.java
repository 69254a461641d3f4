/*
 * Adds nothing to NoVariableBinding, so the config item layout gets a typed binding with no view
 * fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/flip_widget_config_item.xml. */
public abstract class FlipWidgetConfigItemBinding extends NoVariableBinding {

    /**
     * Only forwards its arguments up.
     */
    protected FlipWidgetConfigItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
