package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

/**
 * Stand-in for the ironSource ads SDK's native ad (not served; its listener field keeps its shipped
 * name c): it loads no ad, so its listener only hears what the app itself reports.
 */
public class LevelPlayNativeAd {

    public interface Listener {
        void onAdClicked(LevelPlayNativeAd ad, AdInfo adInfo);
    }

    public Listener c;
}
