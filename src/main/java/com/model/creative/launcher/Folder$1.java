package com.model.creative.launcher;

import android.view.View;

import com.welrovan.theme.store.RippleView;

/** The buy button of the pro features screen: once its ripple has shown, the purchase starts. */
final class Folder$1 implements View.OnClickListener {
    final Object this$0;

    Folder$1(ABCPrimeFeaturesPrefActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View view) {
        view.post(new ProPurchaseRunnable(this, (RippleView) view));
    }
}
