/*
 * Gives flip_widget_add a binding type with no view fields; its dirty tracking comes from
 * NoVariableBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/flip_widget_add.xml. */
public abstract class FlipWidgetAddBinding extends NoVariableBinding {

    /**
     * Only forwards its arguments; the Impl subclass passes 0 for localFieldCount.
     */
    protected FlipWidgetAddBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
