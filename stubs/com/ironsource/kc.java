package com.ironsource;

/** Stand-in for an internal class of the ironSource ads SDK (not served): a flag it sets from the main thread. */
public class kc {
    public boolean f;
}
