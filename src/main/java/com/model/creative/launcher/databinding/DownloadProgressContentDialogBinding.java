package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/download_progress_content_dialog.xml. */
public abstract class DownloadProgressContentDialogBinding extends NoVariableBinding {

    protected DownloadProgressContentDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
