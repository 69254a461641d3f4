package com.google.android.gms.ads.rewarded;

/** Stand-in for the AdMob ads SDK (not served): the reward a watched ad earns. */
public interface RewardItem {
}
