/*
 * Wraps the prime guide screen root; sections and buyButton are found by the parent constructor
 * before these lines run.
 */
package com.model.creative.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout/prime_guide_activity.xml. */
public class PrimeGuideActivityBindingImpl extends PrimeGuideActivityBinding {

    public PrimeGuideActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
