/*
 * Typed base binding for the remove-ad sub-section layout. It declares no views and forwards its
 * arguments unchanged to NoVariableBinding.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_prime_sub_section_removead.xml. */
public abstract class ActivityPrimeSubSectionRemoveadBinding extends NoVariableBinding {

    protected ActivityPrimeSubSectionRemoveadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
