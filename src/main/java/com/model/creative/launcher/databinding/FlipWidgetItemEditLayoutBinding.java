/*
 * Defines the item edit layout's binding type, which has no view fields and takes its bind cycle
 * from NoVariableBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/flip_widget_item_edit_layout.xml. */
public abstract class FlipWidgetItemEditLayoutBinding extends NoVariableBinding {

    protected FlipWidgetItemEditLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
