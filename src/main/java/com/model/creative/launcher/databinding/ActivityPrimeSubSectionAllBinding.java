/*
 * Typed base binding for the all-items sub-section layout. It adds no fields and passes the
 * component, root view and local field count to NoVariableBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_prime_sub_section_all.xml. */
public abstract class ActivityPrimeSubSectionAllBinding extends NoVariableBinding {

    protected ActivityPrimeSubSectionAllBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
