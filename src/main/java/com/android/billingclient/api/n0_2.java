package com.android.billingclient.api;

/** The video clip's output filter: its kind (24 keeps the frames as they are) goes with the transcode. */
public final class n0_2 {
    public final int kind;

    public n0_2(int kind) {
        this.kind = kind;
    }
}
