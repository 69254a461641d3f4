package com.model.creative.launcher;

/** Build-wide switches. This package is the creative launcher, so only its flavour flag is on. */
public final class Utilities {

    public static final boolean IS_CREATIVE_LAUNCHER = true;
    public static final boolean IS_S10_LAUNCHER = false;
    public static final boolean IS_S20_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = false;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_IOS_REAL_LAUNCHER = false;
    public static final boolean IS_OS14_LAUNCHER = false;

    private Utilities() {
    }
}
