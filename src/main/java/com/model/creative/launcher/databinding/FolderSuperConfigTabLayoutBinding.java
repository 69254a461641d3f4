/*
 * Declares the tab layout's binding type with no view fields; the rebind bookkeeping comes from
 * NoVariableBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/folder_super_config_tab_layout.xml. */
public abstract class FolderSuperConfigTabLayoutBinding extends NoVariableBinding {

    protected FolderSuperConfigTabLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
