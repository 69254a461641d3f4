package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.ad.billing.BillingManager;
import com.welrovan.theme.store.RippleView;

/**
 * The screen of the pro version's features (Launcher$3$1 kind 4 opens it from the settings). Its buy
 * button starts the one-time purchase (Folder$1 → ProPurchaseRunnable); a tip follows if nothing happened.
 */
public class ABCPrimeFeaturesPrefActivity extends Activity {
    public BillingManager mBillingManager;
    RippleView mBuyButton;
    /** The tip waiting to be shown after a purchase was started (Cling$1), if any. */
    Runnable mPendingCling;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ABCPrimeFeaturesPrefActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBillingManager = new BillingManager(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView features = new TextView(this);
        features.setText(R.string.prime_features);
        root.addView(features);
        mBuyButton = new RippleView(this);
        mBuyButton.setId(R.id.prime_buy);
        TextView label = new TextView(this);
        label.setText(R.string.get_prime);
        mBuyButton.addView(label);
        mBuyButton.setOnClickListener(new Folder$1(this));
        root.addView(mBuyButton);
        setContentView(root);
    }

    /** Drops the tip of an earlier purchase attempt. */
    static void cancelClingQueue(ABCPrimeFeaturesPrefActivity activity) {
        if (activity.mPendingCling != null) {
            activity.mBuyButton.removeCallbacks(activity.mPendingCling);
            activity.mPendingCling = null;
        }
    }
}
