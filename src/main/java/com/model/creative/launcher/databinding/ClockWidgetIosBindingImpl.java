/*
 * Binding for a layout with several roots. The first root becomes the base root, every root is
 * untagged and then tagged with this binding, and one full invalidation follows.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/clock_widget_ios.xml. */
public class ClockWidgetIosBindingImpl extends ClockWidgetIosBinding {

    public ClockWidgetIosBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        for (View root : roots) {
            root.setTag(null);
            setRootTag(root);
        }
        invalidateAll();
    }
}
