/*
 * Binds an inflated background section root; the activity casts getRoot() to LinearLayout, so that
 * layout's root has to be one.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/folder_super_config_section_background.xml. */
public class FolderSuperConfigSectionBackgroundBindingImpl extends FolderSuperConfigSectionBackgroundBinding {

    public FolderSuperConfigSectionBackgroundBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
