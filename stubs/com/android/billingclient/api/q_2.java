package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing's listener of a purchases query: the result and the purchases owned. */
public interface q_2 {
    void d(i result, List list);
}
