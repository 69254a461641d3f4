package com.android.billingclient.api;

/** The app's own holder of a screen whose loaded items are shown next (not billing code). */
public final class y_2 {
    public final Object c;

    public y_2(Object c) {
        this.c = c;
    }
}
