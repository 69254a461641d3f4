/*
 * Types the title section's binding without view fields; FolderSuperConfigActivity casts its root
 * to TextView to set the heading.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/folder_super_config_section_title.xml. */
public abstract class FolderSuperConfigSectionTitleBinding extends NoVariableBinding {

    protected FolderSuperConfigSectionTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
