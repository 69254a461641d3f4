package ads;

import com.ironsource.mediationsdk.sdk.InitializationListener;

/** Marks the ad SDK as set up. */
public class IronSourceInitListener implements InitializationListener {

    @Override
    public void onInitializationComplete() {
        IronSourceManager.initialized = true;
    }
}
