package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import org.json.JSONObject;

/** Stand-in for the ironSource SDK's native ad adapter (an ad service, not served): it loads no ad. */
public class IronSourceNativeAdAdapter {

    /** Would load a native ad for config and tell listener; the stand-in loads none. */
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String adData) {
    }
}
