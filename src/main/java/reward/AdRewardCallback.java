package reward;

/** Told when a rewarded ad has been watched, to unlock what it was shown for. */
public interface AdRewardCallback {
    void onAdReward();
}
