package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.model.creative.ad.billing.BillingManager;
import com.model.creative.launcher.databinding.PrimeGuideActivityBinding;
import com.welrovan.theme.store.RippleView;

/**
 * The screen of the pro version's features (Launcher$3$1 kind 4 opens it from the settings). Its buy
 * button starts the one-time purchase (ProBuyClickListener → ProPurchaseRunnable); a tip follows if nothing happened.
 */
public class ABCPrimeFeaturesPrefActivity extends Activity {
    public BillingManager mBillingManager;
    public app.billing.BillingClientHolder billingClientHolder;
    RippleView mBuyButton;
    /** The tip waiting to be shown after a purchase was started (PurchasePendingTip), if any. */
    Runnable mPendingCling;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ABCPrimeFeaturesPrefActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBillingManager = new BillingManager(this);
        PrimeGuideActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.prime_guide_activity);
        mBuyButton = binding.buyButton;
        mBuyButton.setOnClickListener(new ProBuyClickListener(this));
        // Each part of Pro opens its own page.
        String[] sections = getResources().getStringArray(R.array.prime_sections);
        for (int i = 0; i < sections.length; i++) {
            TextView row = new TextView(this);
            row.setText(sections[i]);
            row.setPadding(24, 24, 24, 24);
            Intent page = new Intent(this, PrimeSubsectionActivity.class).putExtra(PrimeSubsectionActivity.EXTRA_SECTION, i);
            row.setOnClickListener(v -> startActivity(page));
            binding.sections.addView(row);
        }
        // What the store says is owned (the stand-in owns nothing, so nothing is granted).
        billingClientHolder = new app.billing.BillingClientHolder(() -> { });
    }

    /** Drops the tip of an earlier purchase attempt. */
    static void cancelClingQueue(ABCPrimeFeaturesPrefActivity activity) {
        if (activity.mPendingCling != null) {
            activity.mBuyButton.removeCallbacks(activity.mPendingCling);
            activity.mPendingCling = null;
        }
    }
}
