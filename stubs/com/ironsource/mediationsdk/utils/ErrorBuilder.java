package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

/** Stand-in for the ironSource ads SDK's error factory (not served). */
public final class ErrorBuilder {
    public static final int ERROR_CODE_INIT_FAILED = 508;

    private ErrorBuilder() {
    }

    /** The error that an ad unit reports when the SDK was not initialised. */
    public static IronSourceError buildInitFailedError(String message, String adUnit) {
        return new IronSourceError(ERROR_CODE_INIT_FAILED, adUnit + " - " + message);
    }
}
