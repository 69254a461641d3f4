/*
 * Typed base binding for the clock theme list layout. It declares no view fields and passes its
 * arguments through unchanged.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/clock_theme_list_view.xml. */
public abstract class ClockThemeListViewBinding extends NoVariableBinding {

    protected ClockThemeListViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
