package app.prime;

import android.content.Context;

import com.da.config.AdMobBean;

/** The app's premium state. Without a billing service nothing is ever bought, so ads stay in. */
public final class PrimeManager {
    /** Listens for the ad slots' loads. */
    public static AdMobBean.LoadListener listener;
    /** The state before any purchase is known: not prime. */
    public static final boolean DEFAULT = false;

    private static PrimeManager instance;

    /**
     * The prime offer behind the theme store's watch-a-video promo: the product the purchase screens sell (its
     * price is the store's to tell, and none is told here). The promo's video is the ad service's to grant.
     */
    public PrimeSubscription subscription = new PrimeSubscription("creative_launcher_pro_onetime_buy", null);

    public static PrimeManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrimeManager();
        }
        return instance;
    }

    /** The prime offer, or null when none is made. */
    public PrimeSubscription getSubscription(Context context, boolean promo) {
        return subscription;
    }
}
