/*
 * Typed base binding for the 4x2 clock widget layout. It holds no view fields and forwards its
 * arguments to NoVariableBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/clock_widget_ios_4x2.xml. */
public abstract class ClockWidgetIos4x2Binding extends NoVariableBinding {

    protected ClockWidgetIos4x2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
