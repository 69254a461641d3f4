package com.android.billingclient.api;

/** The app's own holder of the search page's hot word load (not billing code): b its context, c the page. */
public final class l0_2 {
    public final Object b;
    public final Object c;

    public l0_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
