/*
 * Runs UiTask and DeferredTask directly with run() against the views that use them, and drives
 * views and activities that post work to the main thread. Each test then drains the main looper
 * with idle before checking results.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.content.Context;
import android.os.Looper;

import app.calendar.CalendarEventsView;
import app.frame.CalendarWidget;
import app.view.FullScreenFrameLayout;

import com.midelor.launcherguide.BringToFrontActivity;
import com.model.creative.switchwidget.util.RingtoneSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/** The jobs that DeferredTask and UiTask run for the views and tasks that post them. */
@RunWith(RobolectricTestRunner.class)
public class CallbackTasksTest {
    /**
     * Application context used to build widgets and to reach the audio and notification services.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anEmptyWeekShowsThePlaceholderUnderTheCalendarHeader() throws Exception {
        CalendarWidget widget = new CalendarWidget(context);
        // Measuring with 0, 0 (unspecified specs) gives the header a real measured height. Then
        // UiTask must set the list's top padding to half of it, for example 40 for an 80-pixel
        // header.
        widget.headerView.measure(0, 0);
        new UiTask(widget, 4).run();
        assertEquals(widget.headerView.getMeasuredHeight() / 2, widget.listContainer.getPaddingTop());
        CalendarEventsView events = (CalendarEventsView) widget.listContainer;
        // With no events loaded, DeferredTask must leave exactly one placeholder entry.
        new DeferredTask(events, 6).run();
        assertEquals(1, events.events.size());
        assertEquals("No events in the coming week", events.events.get(0).title);
    }

    @Test
    public void aFullScreenFrameRunsItsActionOnlyWhileOnScreen() {
        List<String> ran = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenFrameLayout frame = new FullScreenFrameLayout(activity, null);
        activity.setContentView(frame);
        // A translation of -5000 moves the frame off screen. After the looper is drained, the
        // "off" action must not have run, while the "on" action must run once.
        frame.setTranslationX(-5000);
        frame.runWhenOnScreen(() -> ran.add("off"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.isEmpty());
        frame.setTranslationX(0);
        frame.runWhenOnScreen(() -> ran.add("on"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("on"), ran);
    }

    @Test
    public void theRingerSliderSetsTheRingVolumeOnlyWithDoNotDisturbAccess() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Ring volume starts at 5; flag 0 shows no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        com.model.creative.switchwidget.SettingSwitchActivity home = Robolectric.buildActivity(com.model.creative.switchwidget.SettingSwitchActivity.class).setup().get();
        RingtoneSeekBar slider = home.ringerBar;
        // The listener registered on the bar is fetched from its shadow so the test can feed touch
        // callbacks directly.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider.volumeBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(slider.volumeBar);
        // Touching the slider without do-not-disturb access opens the policy access settings.
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        listener.onProgressChanged(slider.volumeBar, 2, true);
        // Without access the change to 2 is ignored, and the volume stays 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        listener.onProgressChanged(slider.volumeBar, 2, true);
        // Once access is granted the same change sets both the ring volume and the bar to 2.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(2, slider.volumeBar.getProgress());
    }

    @Test
    public void theBringToFrontTrampolineClosesItself() {
        BringToFrontActivity activity = Robolectric.buildActivity(BringToFrontActivity.class).setup().get();
        // The looper is drained first so that a finish posted to the main thread also counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
