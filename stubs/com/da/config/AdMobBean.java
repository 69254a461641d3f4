package com.da.config;

/**
 * Stand-in for an ad slot of the AdMob ads service, which is not rebuilt here: it loads no ad, so
 * no listener is ever told of one and nothing is granted.
 */
public final class AdMobBean {
    /** Told when an ad of the slot has loaded. */
    public interface LoadListener {
        void onAdLoaded(AdMobBean ad);
    }

    public boolean loaded;
    /** Told when the user has watched a rewarded ad of the slot (never, as none loads). */
    public reward.AdRewardCallback rewardCallback;

    /** Starts a load whose end is told to listener: without an ad service, none ends. */
    public void load(LoadListener listener) {
        loaded = false;
    }

    public void loadAd() {
        load(null);
    }

    /**
     * Shows the slot's rewarded ad, whose watcher listener hears of; false when none has loaded,
     * which without an ad service is always, so nothing shows and nothing is granted.
     */
    public boolean showRewarded(android.app.Activity activity, com.google.android.gms.ads.OnUserEarnedRewardListener listener) {
        return loaded;
    }
}
