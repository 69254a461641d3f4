package theme.store.ui;

import android.app.Activity;

/** What the application offers the store around prime content. */
public interface PrimeAppInterface {

    /** Shows the application's own prime offer instead of the purchase dialog; true when it was shown. */
    boolean showPrimeRateDialog(Activity activity);
}
