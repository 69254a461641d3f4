package com.model.creative.launcher;

import android.widget.Toast;

import com.model.creative.launcher.util.AppUtil;

/**
 * The tips that follow an action. Kind 1 (owner a ProBuyClickListener): ten seconds after a purchase was started,
 * if the user is still not pro, says where the purchase stands.
 */
final class PurchasePendingTip implements Runnable {
    final Object owner;
    final int kind;

    PurchasePendingTip(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        if (owner instanceof ProBuyClickListener) {
            ((ABCPrimeFeaturesPrefActivity) ((ProBuyClickListener) owner).activity).mPendingCling = this;
        }
    }

    @Override
    public void run() {
        ABCPrimeFeaturesPrefActivity activity = (ABCPrimeFeaturesPrefActivity) ((ProBuyClickListener) owner).activity;
        activity.mPendingCling = null;
        if (!AppUtil.isPrimeUser(activity)) {
            Toast.makeText(activity, R.string.prime_purchase_pending, Toast.LENGTH_LONG).show();
        }
    }
}
