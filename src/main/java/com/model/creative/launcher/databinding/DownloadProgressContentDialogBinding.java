/*
 * Base binding for the download progress dialog content. It exposes a ring image and a text view,
 * both found by id when the binding is built.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/download_progress_content_dialog.xml. */
public abstract class DownloadProgressContentDialogBinding extends NoVariableBinding {
    public final ImageView progressRing;
    public final TextView progressText;

    /**
     * The lookups use findViewById on the root, so a missing id leaves that field null rather than
     * failing during construction.
     */
    protected DownloadProgressContentDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        progressRing = root.findViewById(R.id.download_progress_ring);
        progressText = root.findViewById(R.id.download_progress_text);
    }
}
