package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.model.Placement;

/**
 * Stand-in for the ironSource ads SDK's core singleton (not served; called by its shipped names):
 * since the SDK is never initialised here, it has no native ad manager (i() is null) and no
 * configured placements (o(name) is null), so a native ad load reports the init failure.
 */
public class p_2 {
    /** The manager that loads native ads: a(ad) registers the ad, a(placement) loads it there. */
    public interface NativeAdManager {
        void a(LevelPlayNativeAd ad);

        void a(Placement placement);
    }

    private static final p_2 INSTANCE = new p_2();

    public static p_2 o() {
        return INSTANCE;
    }

    public NativeAdManager i() {
        return null;
    }

    public Placement o(String placementName) {
        return null;
    }
}
