package app.prime;

import com.da.config.AdMobBean;

/** The app's premium state. Without a billing service nothing is ever bought, so ads stay in. */
public final class PrimeManager {
    /** Listens for the ad slots' loads. */
    public static AdMobBean.LoadListener listener;
    /** The state before any purchase is known: not prime. */
    public static final boolean DEFAULT = false;
}
