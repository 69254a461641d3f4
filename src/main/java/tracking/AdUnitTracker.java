package tracking;

import com.ironsource.mediationsdk.IronSource;

import java.util.EnumSet;

/** The ad units the app has asked the ad SDK for. */
public class AdUnitTracker {

    static final EnumSet<IronSource.AD_UNIT> sTracked = EnumSet.noneOf(IronSource.AD_UNIT.class);

    public static synchronized void track(IronSource.AD_UNIT unit) {
        sTracked.add(unit);
    }
}
