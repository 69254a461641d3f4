/*
 * Concrete clock-theme-list binding with zero local fields. It resets the root tag, tags the root
 * with this binding, then invalidates every binding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/clock_theme_list_view.xml. */
public class ClockThemeListViewBindingImpl extends ClockThemeListViewBinding {

    public ClockThemeListViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
