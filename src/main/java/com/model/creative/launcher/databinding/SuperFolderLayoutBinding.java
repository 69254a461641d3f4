/*
 * Types the super folder layout's binding with no view fields; its bind cycle is
 * NoVariableBinding's dirty-flag handling.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/super_folder_layout.xml. */
public abstract class SuperFolderLayoutBinding extends NoVariableBinding {

    protected SuperFolderLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
