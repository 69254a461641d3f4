/*
 * Creates a BillingManager, inflates prime_guide_dialog_layout through data binding, and takes the
 * check box and the two buttons from the binding. The buy button's clicks go to
 * ActionClickListener kind 4 and the close button's clicks go to DispatchClickListener kind 4.
 * Both listeners are given this activity, whose public fields hold the billing helper and the
 * check box.
 */
package com.model.creative.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.PrimeGuideDialogLayoutBinding;

import app.actions.ActionClickListener;
import app.actions.DispatchClickListener;

/** The popup that offers the one-time Pro purchase, with a "don't show again" box. */
public class UpgradePrimeDialogActivity extends Activity {
    public BillingManager billingHelper;
    public CheckBox noShowCheckBox;
    public Button buyButton;
    public Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingHelper = new BillingManager(this);
        // This call both sets the content view and returns the binding, so it has to come before
        // any of the binding's fields are read.
        PrimeGuideDialogLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.prime_guide_dialog_layout);
        noShowCheckBox = binding.noShowCheckBox;
        buyButton = binding.buyButton;
        buyButton.setOnClickListener(new ActionClickListener(this, 4));
        closeButton = binding.closeButton;
        closeButton.setOnClickListener(new DispatchClickListener(this, 4));
    }
}
