package com.android.billingclient.api;

/** Stand-in for Google Play Billing's purchases query parameters: b is the product type ("inapp" or "subs"). */
public final class t_2 {
    public String b;
}
