/*
 * Wraps an inflated flip-widget add root, registers the binding on it and schedules a first bind
 * that does nothing else.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/flip_widget_add.xml. */
public class FlipWidgetAddBindingImpl extends FlipWidgetAddBinding {

    public FlipWidgetAddBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding later.
        setRootTag(root);
        invalidateAll();
    }
}
