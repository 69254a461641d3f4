/*
 * Names the folder expand layout's binding type; it holds no view fields, only NoVariableBinding's
 * dirty flag.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/folder_expand_layout.xml. */
public abstract class FolderExpandLayoutBinding extends NoVariableBinding {

    protected FolderExpandLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
