package com.model.creative.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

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
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(R.string.upgrade_prime_text);
        noShowCheckBox = new CheckBox(this);
        noShowCheckBox.setText(R.string.upgrade_prime_no_show);
        buyButton = new Button(this);
        buyButton.setText(R.string.upgrade_prime_buy);
        buyButton.setOnClickListener(new ActionClickListener(this, 4));
        closeButton = new Button(this);
        closeButton.setText(android.R.string.cancel);
        closeButton.setOnClickListener(new DispatchClickListener(this, 4));
        root.addView(text);
        root.addView(noShowCheckBox);
        root.addView(buyButton);
        root.addView(closeButton);
        setContentView(root);
    }
}
