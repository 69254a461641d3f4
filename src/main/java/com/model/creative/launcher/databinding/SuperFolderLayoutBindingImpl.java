/*
 * Wraps an inflated super folder root, ties the binding to it and schedules a first bind.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/super_folder_layout.xml. */
public class SuperFolderLayoutBindingImpl extends SuperFolderLayoutBinding {

    public SuperFolderLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
