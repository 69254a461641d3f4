/*
 * Wraps the folder-style screen root; its buttons, loader and section container are already set by
 * the parent constructor when this body runs.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/folder_super_config_main_layout.xml. */
public class FolderSuperConfigMainLayoutBindingImpl extends FolderSuperConfigMainLayoutBinding {

    public FolderSuperConfigMainLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
