/*
 * Tests several screens that run timed or asynchronous work: the live wallpaper preview's apply
 * button, a switch's ripple and thumb animation, the restoring of purchases through
 * ActionRunnable, and a 4x2 clock's hands. Each test moves the main looper's clock forward with
 * idle() and then reads fields of the views. In the billing test a stub billing client answers
 * every query at once, so a run ends before its asserts.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ixlevia.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.i;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.s_2;

import java.util.Calendar;
import java.util.Collections;

import app.billing.BillingClientHolder;
import app.clockwidget.ClockWidgetIos4x2;
import app.task2.QueryParams;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    @Test
    public void theLiveWallpaperPreviewsApplyButtonSetsTheLiveWallpaper() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.liveeffectlib.wallpaper.WallpaperItem item = new com.liveeffectlib.wallpaper.WallpaperItem();
        item.name = "Fireworks";
        com.liveeffectlib.preview.PreviewActivity.start(app, item, false);
        com.liveeffectlib.preview.PreviewActivity preview = Robolectric.buildActivity(com.liveeffectlib.preview.PreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // The apply button is the last child of the preview's root view.
        root.getChildAt(root.getChildCount() - 1).performClick();
        // Runs the work the click posted, but does not move the clock.
        idle(0);
        assertTrue(preview.wallpaperApplied);
        // Applying starts the system live wallpaper chooser.
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(preview).getNextStartedActivity().getAction());
    }

    static void idle(long millis) {
        // Moves the paused main looper's clock ahead by millis and runs every task that is then
        // due; with 0 it runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void switchRipplesUnderTheTouchAndItsThumbSlidesToItsSide() {
        Switch toggle = (Switch) ((ViewGroup) Robolectric.buildActivity(com.welrovan.sidebar.EyeProtectionActivity.class).setup().get().findViewById(android.R.id.content)).getChildAt(0);
        // Declared in this package, not the platform class; the test reads its phase and center
        // fields.
        RippleDrawable ripple = (RippleDrawable) toggle.getForeground();
        long t = SystemClock.uptimeMillis();
        // A press at (30, 20) starts the ripple in phase 1, centred where the finger is.
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 20, 0));
        assertEquals(1, ripple.phase);
        assertEquals(30f, ripple.center.x, 0f);
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 30, 20, 0));
        // 400 ms covers both the ripple fading out and the thumb sliding to position 1.
        idle(400);
        assertEquals(0, ripple.phase);
        assertEquals(1f, toggle.thumbPosition, 0f);
        assertFalse(toggle.running);
        // A second toggle slides the thumb back to 0 within 300 ms.
        toggle.performClick();
        idle(300);
        assertEquals(0f, toggle.thumbPosition, 0f);
    }

    @Test
    public void purchasesAreRestoredFromBothQueriesOnlyWhenSubscriptionsAreSupported() {
        // The screen starts with no restored purchases.
        BillingClientHolder holder = Robolectric.buildActivity(com.model.creative.launcher.ABCPrimeFeaturesPrefActivity.class).setup().get().billingClientHolder;
        assertTrue(holder.purchases.isEmpty());
        // The stub answers every query at once with one item made from the query's params.
        holder.billingClient = new BillingClient() {
            @Override
            public void e(QueryParams params, q_2 listener) {
                listener.d(new i(0), Collections.singletonList(new s_2(params.params.b)));
            }
        };
        // Without subscription support only one query runs, adding 1 item.
        new ActionRunnable(holder, 2).run();
        assertEquals(1, holder.purchases.size());
        holder.billingClient.subscriptionsSupported = true;
        // With support both queries run; the list is not cleared between runs, so 1 + 2 gives 3,
        // and the last item is the subscription one.
        new ActionRunnable(holder, 2).run();
        assertEquals(3, holder.purchases.size());
        assertEquals("subs", ((s_2) holder.purchases.get(2)).a());
    }

    @Test
    public void clock4x2HandsFollowTheTimeEverySecond() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClockWidgetIos4x2 clock = new ClockWidgetIos4x2(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(clock);
        // One second lets the clock's first tick run.
        idle(1000);
        Calendar now = Calendar.getInstance();
        // Six degrees per second: at 40 seconds the second hand is at 240 degrees, within one
        // tick.
        assertEquals(now.get(Calendar.SECOND) * 6, clock.clockView.secondHand.getRotation(), 6f);
        // The minute hand also moves a tenth of a degree per second: at 30 minutes 40 seconds it
        // sits at 180 + 4 = 184 degrees.
        assertEquals(now.get(Calendar.MINUTE) * 6 + now.get(Calendar.SECOND) / 10f, clock.clockView.minuteHand.getRotation(), 1f);
    }
}
