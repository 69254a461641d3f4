/*
 * Exposes the prime guide dialog's don't-show-again check box and its buy and close buttons, each
 * looked up once from the root.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/prime_guide_dialog_layout.xml. */
public abstract class PrimeGuideDialogLayoutBinding extends NoVariableBinding {
    public final CheckBox noShowCheckBox;
    public final Button buyButton;
    public final Button closeButton;

    protected PrimeGuideDialogLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Each lookup returns null if its id is absent from the inflated tree, so the dialog
        // layout has to carry all three ids.
        noShowCheckBox = root.findViewById(R.id.prime_no_show);
        buyButton = root.findViewById(R.id.prime_dialog_buy);
        closeButton = root.findViewById(R.id.prime_dialog_close);
    }
}
