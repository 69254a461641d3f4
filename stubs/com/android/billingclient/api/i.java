package com.android.billingclient.api;

/** Stand-in for Google Play Billing's result of a call: a is the response code, 0 meaning OK. */
public final class i {
    public final int a;

    public i(int a) {
        this.a = a;
    }
}
