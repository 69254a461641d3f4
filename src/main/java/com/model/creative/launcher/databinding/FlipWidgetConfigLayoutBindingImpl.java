/*
 * Creates the config layout binding over an inflated root; the parent has already resolved the
 * page container and apply button before this body runs.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/flip_widget_config_layout.xml. */
public class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {

    public FlipWidgetConfigLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
