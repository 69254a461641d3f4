package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of layout/prime_guide_dialog_layout.xml. */
public abstract class PrimeGuideDialogLayoutBinding extends ViewDataBinding {

    protected PrimeGuideDialogLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
