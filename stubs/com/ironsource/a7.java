package com.ironsource;

/** Stand-in for an internal listener of the ironSource ads SDK (not served): told when its UI is ready. */
public interface a7 {
    void onUIReady();
}
