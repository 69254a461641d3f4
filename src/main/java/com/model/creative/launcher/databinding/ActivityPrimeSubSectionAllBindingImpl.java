/*
 * Concrete binding with no local fields. It clears the root's tag, tags the root with this
 * binding, then invalidates everything so the first pass rebinds the whole layout.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/activity_prime_sub_section_all.xml. */
public class ActivityPrimeSubSectionAllBindingImpl extends ActivityPrimeSubSectionAllBinding {

    public ActivityPrimeSubSectionAllBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
