package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in for the AdMob ads SDK (not served): told when the user has watched a rewarded ad to its
 * end. No ad is ever shown here, so it is never told.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
