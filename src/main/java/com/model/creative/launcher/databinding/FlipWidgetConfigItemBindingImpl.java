/*
 * Binds an inflated flip-widget config item root with no observed fields, then marks it for a
 * first bind.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/flip_widget_config_item.xml. */
public class FlipWidgetConfigItemBindingImpl extends FlipWidgetConfigItemBinding {

    public FlipWidgetConfigItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Zero observed fields matches NoVariableBinding.onFieldChange, which always returns
        // false.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
