package com.android.billingclient.api;

import java.util.ArrayList;

import app.task2.QueryParams;

/**
 * Stand-in for Google Play Billing's client. No store is reached: every purchases query answers OK
 * with nothing owned, and it never grants anything. Subscriptions count as supported only when a
 * test sets subscriptionsSupported.
 */
public class BillingClient {
    public boolean subscriptionsSupported;

    /** Whether a feature is supported: response 0 (OK) or -2 (not supported). */
    public i a(String feature) {
        return new i("subscriptions".equals(feature) && subscriptionsSupported ? 0 : -2);
    }

    /** Queries the purchases of the params' product type; the answer is always an empty list. */
    public void e(QueryParams params, q_2 listener) {
        listener.d(new i(0), new ArrayList<>());
    }
}
