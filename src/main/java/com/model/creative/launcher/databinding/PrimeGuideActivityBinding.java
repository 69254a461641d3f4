/*
 * Finds the prime guide screen's section container and buy button by id once, when the binding is
 * constructed.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.welrovan.theme.store.RippleView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/prime_guide_activity.xml. */
public abstract class PrimeGuideActivityBinding extends NoVariableBinding {
    public final LinearLayout sections;
    public final RippleView buyButton;

    protected PrimeGuideActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        sections = root.findViewById(R.id.prime_sections);
        // The assignment enforces the RippleView type: a view of another type under this id throws
        // ClassCastException.
        buyButton = root.findViewById(R.id.prime_buy);
    }
}
