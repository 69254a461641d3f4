/*
 * Binds the prime guide dialog root after the parent has resolved its check box and two buttons,
 * then requests a bind.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/prime_guide_dialog_layout.xml. */
public class PrimeGuideDialogLayoutBindingImpl extends PrimeGuideDialogLayoutBinding {

    public PrimeGuideDialogLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
