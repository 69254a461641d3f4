/*
 * Typed base binding for the unlock-theme sub-section layout. It has no view fields and forwards
 * the component, root and field count unchanged.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The binding of layout/activity_prime_sub_section_unlock_theme.xml. */
public abstract class ActivityPrimeSubSectionUnlockThemeBinding extends NoVariableBinding {

    protected ActivityPrimeSubSectionUnlockThemeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
