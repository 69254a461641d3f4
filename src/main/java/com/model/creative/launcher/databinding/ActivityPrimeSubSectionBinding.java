package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_prime_sub_section.xml. */
public abstract class ActivityPrimeSubSectionBinding extends NoVariableBinding {

    protected ActivityPrimeSubSectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
