/*
 * Types the background section's binding with no view fields; FolderSuperConfigActivity uses only
 * its root, as the container of the rows.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/folder_super_config_section_background.xml. */
public abstract class FolderSuperConfigSectionBackgroundBinding extends NoVariableBinding {

    protected FolderSuperConfigSectionBackgroundBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
