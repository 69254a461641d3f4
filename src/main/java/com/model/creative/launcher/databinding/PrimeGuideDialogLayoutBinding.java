package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/prime_guide_dialog_layout.xml. */
public abstract class PrimeGuideDialogLayoutBinding extends NoVariableBinding {

    protected PrimeGuideDialogLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
