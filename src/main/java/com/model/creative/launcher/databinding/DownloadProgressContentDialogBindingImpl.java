/*
 * Wraps an inflated download-progress dialog root in its binding, storing the binding on the root
 * and queueing a first bind.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/download_progress_content_dialog.xml. */
public class DownloadProgressContentDialogBindingImpl extends DownloadProgressContentDialogBinding {

    public DownloadProgressContentDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Drops the root's plain tag before setRootTag ties this binding to the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
