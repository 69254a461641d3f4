package com.ironsource.mediationsdk.ads.nativead.interfaces;

/** Stand-in for the ironSource SDK's listener of a native ad load; the stand-in SDK never loads one. */
public interface NativeAdSmashListener {
}
