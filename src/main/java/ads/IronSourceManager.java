package ads;

import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

/** Listens to the ad SDK for the app; initialized is set once the SDK is set up. */
public class IronSourceManager implements LevelPlayInterstitialListener, OfferwallListener, LevelPlayRewardedVideoListener {

    public static boolean initialized;
    private static IronSourceManager sInstance;

    public static synchronized IronSourceManager getInstance() {
        if (sInstance == null) {
            sInstance = new IronSourceManager();
        }
        return sInstance;
    }
}
