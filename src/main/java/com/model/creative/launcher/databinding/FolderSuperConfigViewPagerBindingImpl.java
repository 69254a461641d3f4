/*
 * Binds an inflated view pager root with zero observed fields, stores the binding on the root and
 * marks it dirty.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/folder_super_config_view_pager.xml. */
public class FolderSuperConfigViewPagerBindingImpl extends FolderSuperConfigViewPagerBinding {

    public FolderSuperConfigViewPagerBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
