package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixlevia.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.scheduler.DelayScheduler;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rippleGrowsHoldsThenFadesAway() {
        RippleDrawable ripple = new RippleDrawable(Color.BLACK, 0);
        ripple.setBounds(0, 0, 100, 100);
        ripple.press(50, 50);
        assertEquals(1, ripple.phase);
        idle(400);
        ripple.runnable.run();
        assertEquals(2, ripple.phase);
        assertFalse(ripple.isRunning());
        assertEquals(1f, ripple.alpha, 0.01f);
        ripple.release();
        idle(400);
        ripple.runnable.run();
        assertEquals(0, ripple.phase);
        assertEquals(0f, ripple.alpha, 0.01f);
    }

    @Test
    public void switchThumbSlidesToItsSide() {
        Switch toggle = new Switch(RuntimeEnvironment.getApplication(), null);
        ((ViewGroup) Robolectric.buildActivity(android.app.Activity.class).setup().get().findViewById(android.R.id.content)).addView(toggle);
        toggle.performClick();
        assertTrue(toggle.running);
        idle(300);
        assertEquals(1f, toggle.thumbPosition, 0f);
        assertFalse(toggle.running);
        toggle.performClick();
        idle(300);
        assertEquals(0f, toggle.thumbPosition, 0f);
    }

    @Test
    public void schedulerRunsJobsInDueOrderOnItsOwnThread() throws Exception {
        DelayScheduler scheduler = new DelayScheduler();
        StringBuilder order = new StringBuilder();
        CountDownLatch done = new CountDownLatch(2);
        scheduler.schedule(() -> { order.append("late"); done.countDown(); }, 60);
        scheduler.schedule(() -> { order.append("early,"); done.countDown(); }, 10);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("early,late", order.toString());
    }
}
