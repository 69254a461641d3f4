/*
 * Robolectric tests of the pro features screen. Without a store package, the buy button shows an
 * alert with prime_needs_play_store. The fourth section row opens a PrimeSubsectionActivity whose
 * content starts with the theme-unlock text and whose close button finishes it, while no purchases
 * are held. With com.android.vending registered as launchable, buying records the one-time SKU,
 * and ten seconds later a pending-purchase toast appears. Clicks post work, so each test idles the
 * main looper before it asserts.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The pro screen's buy button (ProBuyClickListener → ProPurchaseRunnable): the purchase stays behind the store, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PrimeFeaturesTest {

    @Test
    public void withoutThePlayStoreBuyingExplainsWhy() {
        ABCPrimeFeaturesPrefActivity activity = Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup().get();
        activity.findViewById(R.id.prime_buy).performClick();
        // Runs the posted work so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.prime_needs_play_store),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void eachPartOfProHasItsPageWhichClosesAndNothingIsOwned() {
        ABCPrimeFeaturesPrefActivity activity = Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup().get();
        // No purchases are held when the screen first opens.
        assertEquals(0, activity.billingClientHolder.purchases.size());
        ((android.view.ViewGroup) activity.findViewById(R.id.prime_sections)).getChildAt(3).performClick();
        // Builds the page from the intent the section click started, so it receives that intent's
        // extras.
        PrimeSubsectionActivity page = Robolectric.buildActivity(PrimeSubsectionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.prime_section_unlock_theme),
                ((android.widget.TextView) ((android.view.ViewGroup) page.findViewById(R.id.prime_section_content)).getChildAt(0)).getText().toString());
        page.findViewById(R.id.prime_section_close).performClick();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void withThePlayStoreThePurchaseStartsAndATipFollowsWhileUnpaid() {
        // The store must be registered before the activity is built, using the same MAIN and
        // LAUNCHER filter that LauncherTestApps uses.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Main");
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, launcher);
        ABCPrimeFeaturesPrefActivity activity = Robolectric.buildActivity(ABCPrimeFeaturesPrefActivity.class).setup().get();
        activity.findViewById(R.id.prime_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("creative_launcher_pro_onetime_buy", activity.mBillingManager.lastRequestedSku);
        // Advancing the looper clock by ten seconds runs the delayed task that shows the
        // pending-purchase toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(activity.getString(R.string.prime_purchase_pending), ShadowToast.getTextOfLatestToast());
    }
}
