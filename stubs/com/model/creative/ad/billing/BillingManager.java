package com.model.creative.ad.billing;

import android.content.Context;

/**
 * Stand-in for Google Play Billing, which can't be had here. No purchase flow ever completes and
 * nothing is owned: the app stays unpaid. It only keeps the product of the last flow started.
 */
public class BillingManager {
    public final Context context;
    public String lastRequestedSku;

    public BillingManager(Context context) {
        this.context = context;
    }

    /** Starts the store's purchase flow for a product; here it ends unpaid at once (false). */
    public boolean initiatePurchaseFlow(String sku) {
        lastRequestedSku = sku;
        return false;
    }
}
