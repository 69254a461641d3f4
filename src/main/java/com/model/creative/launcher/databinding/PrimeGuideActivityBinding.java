package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/prime_guide_activity.xml. */
public abstract class PrimeGuideActivityBinding extends NoVariableBinding {

    protected PrimeGuideActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
