package com.android.billingclient.api;

import java.util.List;

import app.billing.BillingClientHolder;
import app.task.ActionRunnable;

/**
 * The video clip's output filter: its kind (24 keeps the frames as they are) goes with the transcode.
 * Kind 3 is the in-app purchases query's listener: the owned purchases go to the ActionRunnable's
 * BillingClientHolder.
 */
public final class n0_2 implements q_2 {
    public final int kind;
    public final Object target;

    public n0_2(int kind) {
        this(null, kind);
    }

    public n0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void d(i result, List list) {
        BillingClientHolder.handleProductDetails((BillingClientHolder) ((ActionRunnable) target).target, result, list);
    }
}
