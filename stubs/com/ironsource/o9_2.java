package com.ironsource;

/**
 * Stand-in for an ironSource ads SDK manager (not served; called by its shipped name): F() is its
 * pending step, which has nothing to do here since no ad SDK runs.
 */
public class o9_2 {
    public void F() {
    }
}
