/*
 * Builds the swipe action section binding with no observed fields, attaches it to its root and
 * flags the whole binding dirty.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/folder_super_config_section_swipe_action.xml. */
public class FolderSuperConfigSectionSwipeActionBindingImpl extends FolderSuperConfigSectionSwipeActionBinding {

    public FolderSuperConfigSectionSwipeActionBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
