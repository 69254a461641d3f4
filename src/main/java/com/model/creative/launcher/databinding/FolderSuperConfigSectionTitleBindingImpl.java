/*
 * Wraps an inflated section title root; since the activity casts getRoot() to TextView, that
 * layout's root has to be a TextView.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/folder_super_config_section_title.xml. */
public class FolderSuperConfigSectionTitleBindingImpl extends FolderSuperConfigSectionTitleBinding {

    public FolderSuperConfigSectionTitleBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
