/*
 * Concrete 4x2 clock binding. Its constructor clears the root's tag, tags the root with this
 * binding, and invalidates all so the first pass runs fully.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/clock_widget_ios_4x2.xml. */
public class ClockWidgetIos4x2BindingImpl extends ClockWidgetIos4x2Binding {

    public ClockWidgetIos4x2BindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
