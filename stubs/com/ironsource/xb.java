package com.ironsource;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/** Stand-in for an internal view holder of the ironSource ads SDK (not served): its views and the activity showing them. */
public class xb {
    public ViewGroup c;
    public WeakReference<Object> a = new WeakReference<>(null);
}
