/*
 * Declares the grid section's binding type; no views are looked up, and the binding state lives in
 * NoVariableBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/folder_super_config_section_grid.xml. */
public abstract class FolderSuperConfigSectionGridBinding extends NoVariableBinding {

    protected FolderSuperConfigSectionGridBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
