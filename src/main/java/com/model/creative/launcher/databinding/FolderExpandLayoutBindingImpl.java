/*
 * Binds an inflated folder expand root, registers the binding on it and requests a first rebind.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/folder_expand_layout.xml. */
public class FolderExpandLayoutBindingImpl extends FolderExpandLayoutBinding {

    public FolderExpandLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Clears the root's plain tag before setRootTag attaches this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
