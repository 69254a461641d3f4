/*
 * Looks up the config screen's page container and apply button once, when the binding is built,
 * and exposes them as final fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/flip_widget_config_layout.xml. */
public abstract class FlipWidgetConfigLayoutBinding extends NoVariableBinding {
    public final LinearLayout pages;
    public final View applyButton;

    protected FlipWidgetConfigLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // findViewById searches the whole tree under root; a missing id leaves the field null, and
        // a view that is not a LinearLayout fails the cast here.
        pages = root.findViewById(R.id.flip_config_pages);
        applyButton = root.findViewById(R.id.flip_config_apply);
    }
}
