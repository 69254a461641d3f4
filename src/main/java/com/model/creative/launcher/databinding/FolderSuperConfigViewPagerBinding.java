/*
 * Names the view pager layout's binding type; it resolves no views and adds no behavior to
 * NoVariableBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/folder_super_config_view_pager.xml. */
public abstract class FolderSuperConfigViewPagerBinding extends NoVariableBinding {

    protected FolderSuperConfigViewPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
