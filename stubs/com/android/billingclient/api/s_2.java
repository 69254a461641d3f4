package com.android.billingclient.api;

/** Stand-in for Google Play Billing's product details: a() gives the product id. */
public final class s_2 {
    private final String productId;

    public s_2(String productId) {
        this.productId = productId;
    }

    public String a() {
        return productId;
    }
}
