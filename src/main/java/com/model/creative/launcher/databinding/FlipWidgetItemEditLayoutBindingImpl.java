/*
 * Wraps an inflated item edit root, ties the binding to it and queues a bind that only clears the
 * dirty flag.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/flip_widget_item_edit_layout.xml. */
public class FlipWidgetItemEditLayoutBindingImpl extends FlipWidgetItemEditLayoutBinding {

    public FlipWidgetItemEditLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
