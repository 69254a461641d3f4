package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/folder_super_config_main_layout.xml. */
public abstract class FolderSuperConfigMainLayoutBinding extends NoVariableBinding {

    protected FolderSuperConfigMainLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
