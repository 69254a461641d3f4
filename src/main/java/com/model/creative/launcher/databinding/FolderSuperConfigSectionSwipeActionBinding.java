/*
 * Declares the swipe action section's binding type; it keeps no view references, so callers reach
 * its views through getRoot().
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/folder_super_config_section_swipe_action.xml. */
public abstract class FolderSuperConfigSectionSwipeActionBinding extends NoVariableBinding {

    protected FolderSuperConfigSectionSwipeActionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
