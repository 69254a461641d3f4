/*
 * Base binding for the sub-section layout. It exposes the close button and the content frame that
 * holds the section's body.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/activity_prime_sub_section.xml. */
public abstract class ActivityPrimeSubSectionBinding extends NoVariableBinding {
    public final View closeButton;
    public final FrameLayout content;

    /**
     * Both views are looked up by id on the root during construction. A layout that lacks either
     * id leaves that field null.
     */
    protected ActivityPrimeSubSectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        closeButton = root.findViewById(R.id.prime_section_close);
        content = root.findViewById(R.id.prime_section_content);
    }
}
