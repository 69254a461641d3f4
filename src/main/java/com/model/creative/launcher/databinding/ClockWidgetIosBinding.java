/*
 * Typed base binding for the clock widget layout. It declares no view fields and forwards its
 * arguments unchanged.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/clock_widget_ios.xml. */
public abstract class ClockWidgetIosBinding extends NoVariableBinding {

    protected ClockWidgetIosBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
