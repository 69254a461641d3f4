/*
 * Holds the folder-style screen's close and apply buttons, loading indicator and section
 * container, each found by id once when the binding is built.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.model.creative.animation.AVLoadingIndicatorView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/folder_super_config_main_layout.xml. */
public abstract class FolderSuperConfigMainLayoutBinding extends NoVariableBinding {
    public final View closeButton;
    public final View applyButton;
    /**
     * FolderSuperConfigActivity shows this while the background list loads and hides it on a
     * result or a failure.
     */
    public final AVLoadingIndicatorView loading;
    /**
     * The activity inflates its title and background sections into this container.
     */
    public final LinearLayout sections;

    protected FolderSuperConfigMainLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        closeButton = root.findViewById(R.id.folder_config_close);
        applyButton = root.findViewById(R.id.folder_config_apply);
        loading = root.findViewById(R.id.folder_config_loading);
        sections = root.findViewById(R.id.folder_config_sections);
    }
}
