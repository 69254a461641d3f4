package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/**
 * Stand-in for the ironSource ads SDK's native ad (not served; its listener field keeps its shipped
 * name c): it loads no ad, so its listener only hears what the app itself reports.
 */
public class LevelPlayNativeAd {

    public interface Listener {
        void onAdClicked(LevelPlayNativeAd ad, AdInfo adInfo);

        void onAdLoadFailed(LevelPlayNativeAd ad, com.ironsource.mediationsdk.logger.IronSourceError error);
    }

    /** The placement's name, the placement, the manager that loads the ad, and whether it was set up. */
    public String a;
    public com.ironsource.mediationsdk.model.Placement b;
    public Listener c;
    public com.ironsource.mediationsdk.p_2.NativeAdManager d;
    public final java.util.concurrent.atomic.AtomicBoolean g = new java.util.concurrent.atomic.AtomicBoolean();
}
