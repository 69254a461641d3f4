/*
 * Concrete unlock-theme binding with no local fields. It clears the root tag, tags the root with
 * this binding, then invalidates all so the layout is rebound.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/activity_prime_sub_section_unlock_theme.xml. */
public class ActivityPrimeSubSectionUnlockThemeBindingImpl extends ActivityPrimeSubSectionUnlockThemeBinding {

    public ActivityPrimeSubSectionUnlockThemeBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
