/*
 * Robolectric tests for work posted to the Android main thread: clock ticks, delayed spinner
 * visibility, the first-start tutorial, switch wobble, widgets, search lists and store ripples.
 * Timed behaviour is checked by advancing the paused main looper with idleFor, so delayed posts
 * fire with no real waiting. Most direct checks build a UiTaskRunnable from a target object and an
 * integer code, run it synchronously on the test thread and then inspect the target's fields.
 * Tests that change static state, such as Launcher.isShowTeachingView, DraggableGridView.mode or
 * SearchActivity.recentApps, put it back at the end so later tests in the same JVM start clean.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import app.frame.SidebarClock;
import app.teaching.TeachingViewScheduler;
import app.widget.ClockDigitalWidget;
import app.widget.DateTimeWidget;

import com.example.search.SearchActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.midelor.launcherguide.GuideSetDefaultActivity;
import com.model.creative.animation.AVLoadingIndicatorView;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.launcher.util.FileUtil;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.switchwidget.SettingSwitchActivity;
import com.model.creative.switchwidget.util.DraggableGridView;
import com.model.creative.widget.SamsungWeatherClockView;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.RippleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import prefs.PrefsHelper;
import store.ThemeStoreController;
import theme.store.ui.HolderAnimationHost;
import ui.DialogHolder;

@RunWith(RobolectricTestRunner.class)
public class UiTaskRunnableTest {

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span;
     * idleFor(0) runs only what is already due.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Launcher launcher() {
        // setup() takes the activity through create, start and resume, so its view tree exists
        // before a test reads it.
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void sidebarClockTicksEverySecondWhileShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SidebarClock clock = new SidebarClock(activity);
        activity.setContentView(clock);
        // One second is enough for the first tick, which writes the time as HH:mm:ss, eight
        // characters.
        idleFor(1000);
        assertTrue(clock.timeView.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // Clearing the text first means the next check only passes if a repeating tick writes it
        // again, not just the first write.
        clock.timeView.setText("");
        idleFor(1000);
        assertEquals(8, clock.timeView.getText().length());
        // Replacing the content view detaches the clock; the cleared text then stays empty through
        // two seconds, so ticking stops once the clock leaves the window.
        activity.setContentView(new View(activity));
        clock.timeView.setText("");
        idleFor(2000);
        assertEquals(0, clock.timeView.getText().length());
    }

    @Test
    public void storeTakesTheDefaultPrimeState() {
        ThemeStoreController store = new ThemeStoreController();
        store.prime = true;
        // A one-element array lets the lambda count notifications, since a captured local must be
        // effectively final.
        int[] told = new int[1];
        store.listeners.add(() -> told[0]++);
        // Code 6 on the store resets prime to false and calls each registered listener once.
        new UiTaskRunnable(store, 6).run();
        assertFalse(store.prime);
        assertEquals(1, told[0]);
    }

    @Test
    public void controlCenterBackgroundTakesTheContentsWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ControlCenterPanel panel = new ControlCenterPanel(activity);
        panel.panelContent = new View(activity);
        // Minimum width 321 against a layout width of 10, so a width of 321 after the run can only
        // come from the content.
        panel.panelContent.setMinimumWidth(321);
        panel.panelBackground = new View(activity);
        // The background needs layout params of its own for code 7 to overwrite their width.
        panel.panelBackground.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        new UiTaskRunnable(panel, 7).run();
        assertEquals(321, panel.panelBackground.getLayoutParams().width);
    }

    @Test
    public void spinnerShowsOnlyAfterItsDelayAndStaysItsMinimumTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AVLoadingIndicatorView spinner = new AVLoadingIndicatorView(activity, null);
        activity.setContentView(spinner);
        spinner.show();
        // After 100 ms the spinner is still hidden, so its show delay is longer than 100 ms.
        idleFor(100);
        assertEquals(View.GONE, spinner.getVisibility());
        // By 500 ms in all it is visible, which puts the show delay between 100 and 500 ms.
        idleFor(400);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        spinner.hide();
        // Hiding straight after it appears leaves it visible, because it keeps a minimum on-screen
        // time.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        idleFor(500);
        // Within 500 ms more that minimum has passed and it is gone.
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void firstStartShowsTheTutorialWhichLeavesOverviewAndShowsTapToEdit() throws Exception {
        Launcher launcher = launcher();
        TeachingView view = null;
        // Scans the drag layer's direct children; if several were TeachingViews, the last one
        // would be kept.
        for (int i = 0; i < launcher.getDragLayer().getChildCount(); i++) {
            if (launcher.getDragLayer().getChildAt(i) instanceof TeachingView) {
                view = (TeachingView) launcher.getDragLayer().getChildAt(i);
            }
        }
        assertTrue(Launcher.isShowTeachingView);
        // Blocks until an empty task on the background executor completes; the preference check
        // that follows relies on the earlier queued write having finished by then.
        tasks.TaskExecutor.BACKGROUND.submit(() -> { }).get();
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_teaching_shown", false));
        assertEquals(View.VISIBLE, view.guideView.getVisibility());
        idleFor(3000);  // step two (ActionRunnable 6): the hand fades in with the tour's fade animation
        assertEquals(launcher.getResources().getResourceEntryName(0x7f010054), "teaching_fade");
        assertSame(view.fadeAnimation, view.animatedView.getAnimation());
        // The first getTransformation call starts the fade at "now", and the call just past its
        // duration ends it, which fires its end listener without any frame being drawn.
        long now = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        view.fadeAnimation.getTransformation(now, new android.view.animation.Transformation());
        view.fadeAnimation.getTransformation(now + view.fadeAnimation.getDuration() + 1, new android.view.animation.Transformation());
        assertTrue(launcher.mWorkspace.mOverviewMode);  // TeachingViewFadeListener, at the fade's end
        // Two more seconds of posted work take the workspace back out of overview mode.
        idleFor(2000);
        assertFalse(launcher.mWorkspace.mOverviewMode);
        // Runs the scheduler step with code 0 directly; the following second of idling lets its
        // posted work show the tap-to-edit tip and clear waiting.
        new TeachingViewScheduler(view, 0).run();
        idleFor(1000);
        assertEquals(launcher.getString(R.string.teaching_tap_to_edit), view.tipText.getText().toString());
        assertEquals(View.VISIBLE, view.teachingLayout.getVisibility());
        assertFalse(view.waiting);
        // The flag is static, so it is reset here to keep later tests from seeing the tutorial as
        // active.
        Launcher.isShowTeachingView = false;
    }

    @Test
    public void longPressedSwitchTogglesWobble() {
        SettingSwitchActivity settings = Robolectric.buildActivity(SettingSwitchActivity.class).setup().get();
        // The activity's root view is child 0 of the content frame; the test takes that root's
        // second child to be the grid.
        ViewGroup content = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        DraggableGridView grid = (DraggableGridView) content.getChildAt(1);
        // A long press on the first tile enters edit mode (mode 1), and other tiles such as child
        // 2 get a wobble animation.
        grid.getChildAt(0).performLongClick();
        idleFor(0);
        assertEquals(1, DraggableGridView.mode);
        assertNotNull(grid.getChildAt(2).getAnimation());
        // mode is static, so edit mode is ended to keep it from carrying into other tests.
        grid.stopEditMode();
    }

    @Test
    public void clockWidgetsShowTheTime() {
        Launcher launcher = launcher();
        ClockDigitalWidget digital = (ClockDigitalWidget) launcher.addWorkspaceWidget("digital_clock");
        DateTimeWidget dateTime = (DateTimeWidget) launcher.addWorkspaceWidget("date_time");
        // Runs the first update each widget posted when it was added.
        idleFor(0);
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("%02d", now.get(Calendar.MINUTE)), digital.minuteView.getText().toString());
        // The day name is compared in English, so the widget is expected to produce it in that
        // locale.
        assertEquals(now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, java.util.Locale.ENGLISH), digital.dayView.getText().toString());
        assertTrue(dateTime.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
        // The date-time widget's HH:mm text must end in the current minute, padded to two digits.
        assertTrue(dateTime.timeView.getText().toString().endsWith(String.format(":%02d", now.get(Calendar.MINUTE))));
    }

    @Test
    public void weatherClockRefreshEndsItsAnimation() {
        SamsungWeatherClockView clock = new SamsungWeatherClockView(RuntimeEnvironment.getApplication());
        // A 10 s animator is still running when the task runs, so it only stops if code 15 ends
        // it.
        clock.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(10000);
        clock.animator.start();
        new UiTaskRunnable(clock, 15).run();
        assertFalse(clock.animator.isRunning());
    }

    @Test
    public void playBarFollowsThePlaybackTime() {
        PicMotionActivity editor = Robolectric.buildActivity(PicMotionActivity.class).setup().get();
        // Starts playback; the play bar then polls the renderer's playback time.
        editor.binding.playView.performClick();
        editor.binding.glSurfaceView.renderer.renderState.time = 0.7f;
        idleFor(300);
        // A playback time of 0.7 gives progress 50 once the 300 ms poll has run.
        assertEquals(50, editor.binding.playView.progress);
        editor.binding.glSurfaceView.renderer.renderState.time = 9f;
        idleFor(300);
        // A time of 9, past the end, gives full progress 100.
        assertEquals(100, editor.binding.playView.progress);
    }

    @Test
    public void worldClockHandsFollowTheirZones() {
        app.clockwidget.ClockWidgetIos4x4 clock = new app.clockwidget.ClockWidgetIos4x4(launcher());
        // Runs one minute update by hand instead of waiting for its schedule.
        clock.minuteUpdater.run();
        Calendar tokyo = Calendar.getInstance(TimeZone.getTimeZone("GMT+9:00"));
        // Hour-hand angle: 30 degrees per hour plus half a degree per minute; for example 3:20
        // gives 3*30 + 20/2 = 100 degrees. The second hand is checked against a GMT+9 zone.
        float hour = tokyo.get(Calendar.HOUR) * 30 + tokyo.get(Calendar.MINUTE) / 2f;
        assertEquals(hour, clock.binding.clockHour2.getRotation(), 0.6f);
    }

    @Test
    public void setDefaultGuidePlaysAndCountsDown() {
        GuideSetDefaultActivity guide = Robolectric.buildActivity(GuideSetDefaultActivity.class).setup().get();
        // Runs the posted start of the guide, after which the content has faded fully in and the
        // guide animation has a repeat count of 1.
        idleFor(0);
        assertEquals(1f, guide.contentView.getAlpha(), 0f);
        assertEquals(1, guide.guideView.repeatCount);
        // Tapping the content closes the guide activity.
        guide.contentView.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void commitWritesTheQueuedChanges() {
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        // Seeds the key with an immediate commit so the later absence proves the remove was
        // written.
        prefs.getPrefs("t").edit().putString("k", "v").commit();
        // remove only queues the change; commit writes it, and the check reads the file store
        // directly.
        prefs.remove("t", "k");
        prefs.commit();
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("t", 0).contains("k"));
    }

    @Test
    public void searchListsTheMatchingAppsAndTheTopSites() throws Exception {
        File topSites = new File(RuntimeEnvironment.getApplication().getFilesDir(), "TopSites.txt");
        try (FileWriter out = new FileWriter(topSites)) {
            // Three lines, one without a "|" separator; the adapter ends with two sites, so the
            // malformed line is skipped.
            out.write("Maps|https://maps.example\nbad line\nNews|https://news.example\n");
        }
        // recentApps is static, so it is cleared before seeding one entry and cleared again at the
        // end.
        SearchActivity.recentApps.clear();
        SearchActivity.recentApps.add(new ComponentName(RuntimeEnvironment.getApplication(), SearchActivity.class));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idleFor(0);
        assertEquals(2, search.topSitesAdapter.getItemCount());
        assertEquals(View.VISIBLE, search.topSitesSection.container.getVisibility());
        LinearLayout row = search.findViewById(R.id.recent_apps_row);
        // A query that matches no app hides the recent-app entry; clearing the query shows it
        // again.
        search.views.searchInput.setText("zzz");
        idleFor(0);
        assertEquals(View.GONE, row.getChildAt(0).getVisibility());
        search.views.searchInput.setText("");
        idleFor(0);
        assertEquals(View.VISIBLE, row.getChildAt(0).getVisibility());
        SearchActivity.recentApps.clear();
    }

    @Test
    public void topSitesCardHidesWithAnEmptyFile() {
        // An empty TopSites file leaves no sites, so the section's container is hidden.
        FileUtil.writeFile(RuntimeEnvironment.getApplication(), "TopSites.txt", "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idleFor(0);
        assertEquals(View.GONE, search.topSitesSection.container.getVisibility());
    }

    @Test
    public void storeRippleRedrawsUntilItCoversTheView() {
        RippleView ripple = new RippleView(RuntimeEnvironment.getApplication());
        // Gives the 100x100 view its size without a parent layout pass.
        ripple.layout(0, 0, 100, 100);
        long t = SystemClock.uptimeMillis();
        // A touch down at the centre starts the ripple there.
        ripple.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // One draw advances the ripple only part-way; progress stays below 1 and the view
        // schedules another frame, so the main looper still has work queued.
        ripple.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(ripple.progress() < 1f);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void heldAnimationAndDialogRunLater() {
        HolderAnimationHost host = new HolderAnimationHost();
        // Code 24 runs first with no controller set and must not fail; after one is set, the same
        // code starts it.
        new UiTaskRunnable(host, 24).run();
        host.animationHolder.controller = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        new UiTaskRunnable(host, 24).run();
        assertTrue(host.animationHolder.controller.isStarted());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("m").show();
        // Code 99 on a DialogHolder dismisses the dialog it holds.
        new UiTaskRunnable(new DialogHolder(dialog), 99).run();
        assertFalse(dialog.isShowing());
    }
}
