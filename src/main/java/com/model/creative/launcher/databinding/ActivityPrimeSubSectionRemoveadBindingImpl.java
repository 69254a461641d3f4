/*
 * Concrete remove-ad binding with zero local fields. Construction clears the root tag, tags the
 * root with this binding and marks every binding dirty for the first pass.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/activity_prime_sub_section_removead.xml. */
public class ActivityPrimeSubSectionRemoveadBindingImpl extends ActivityPrimeSubSectionRemoveadBinding {

    public ActivityPrimeSubSectionRemoveadBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
