package com.model.creative.launcher;

import android.view.View;

import com.welrovan.theme.store.RippleView;

/** The buy button of the pro features screen: once its ripple has shown, the purchase starts. */
final class ProBuyClickListener implements View.OnClickListener {
    final Object activity;

    ProBuyClickListener(ABCPrimeFeaturesPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.post(new ProPurchaseRunnable(this, (RippleView) view));
    }
}
