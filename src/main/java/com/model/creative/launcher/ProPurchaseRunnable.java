/*
 * Runs the pro purchase when the buy button fires. If the com.android.vending package has a launch
 * intent and billing is ready, it tells an existing prime user they already have pro, or else
 * starts the one-time billing flow with a pending tip queued. Without that package it shows a
 * fallback purchase dialog and records an event.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.welrovan.theme.store.RippleView;
import com.model.creative.launcher.util.AppUtil;
import prefs.PrefsHelper;
import purchase.PurchaseDialogFactory;

/**
 * Starts the one-time pro purchase. owner.activity must be an ABCPrimeFeaturesPrefActivity.
 */
public final class ProPurchaseRunnable implements Runnable {
    public final RippleView view;
    public final ProBuyClickListener owner;

    public ProPurchaseRunnable(ProBuyClickListener owner, RippleView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        ProBuyClickListener owner = this.owner;
        ABCPrimeFeaturesPrefActivity activity = (ABCPrimeFeaturesPrefActivity) owner.activity;
        // Buying needs the Play Store app
        boolean isGooglePlayInstall;
        try {
            PackageManager packagemanager = activity.getPackageManager();
            isGooglePlayInstall = false;
            // getLaunchIntentForPackage returns null when the package is missing or has no
            // launcher activity, and both cases count as no store.
            if (packagemanager != null) {
                Intent obj = packagemanager.getLaunchIntentForPackage("com.android.vending");
                if (obj != null) {
                    isGooglePlayInstall = true;
                }
            }
        } catch (Exception obj) {
            isGooglePlayInstall = false;
        }
        if (isGooglePlayInstall) {
            // When the store is present but mBillingManager is null, the method does nothing.
            if (activity.mBillingManager != null) {
                if (AppUtil.isPrimeUser(activity)) {
                    Toast.makeText(activity, R.string.got_pro, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Clears queued clings, then posts PurchasePendingTip on the view to run 10000 ms (10 s)
                    // later, before the purchase flow opens.
                    ABCPrimeFeaturesPrefActivity.cancelClingQueue(activity);
                    PurchasePendingTip runnable = new PurchasePendingTip(owner, 1);
                    view.postDelayed(runnable, 10000L);
                    activity.mBillingManager.initiatePurchaseFlow("creative_launcher_pro_onetime_buy");
                }
            }
        } else {
            PurchaseDialogFactory.create(activity).show();
            // Records the click_pay_no_gp event for a purchase attempt made without the store.
            PrefsHelper.recordEvent(activity, "click_pay_no_gp");
        }
    }
}
