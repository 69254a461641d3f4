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

    /** The subscription offer the billing service last reported; it reports none here. */
    public PrimeSubscription subscription;

    public static PrimeManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrimeManager();
        }
        return instance;
    }

    /** The subscription offer, or null when the billing service offers none. */
    public PrimeSubscription getSubscription(Context context, boolean promo) {
        return subscription;
    }
}
