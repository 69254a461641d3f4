/*
 * Checks the launcher's control-centre wiring with overlay drawing allowed. When the
 * control-centre preference is on, setting up the launcher moves the control-centre service to its
 * started state and starts the overlay service, and a later pause and resume sends a
 * background-change broadcast. The overlay's edge button follows the saved height preference and
 * opens the panel, whose buttons shrink on press and spring back, and taps on empty space or back
 * keys close both centres. Bound services are replaced by instances the test registers, so their
 * state can be read directly.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.model.creative.notificationtoolbar.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import controlcenter.ControlCenterBinder;
import services.ControlCenterService;

/** The launcher starts the control centre's service once it is enabled, then has it refresh; the memory widget reads the tracker. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterServiceTest {

    @Test
    public void theEnabledControlCentreIsStartedThenRefreshedOnReturningHome() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_control_center", true).commit();
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        ControlCenterService service = Robolectric.setupService(ControlCenterService.class);
        // Binding to ControlCenterService now yields a binder around this very instance, so its
        // state can be read afterwards.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlCenterService.class), new ControlCenterBinder(service));

        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // Idling runs the work the launcher posted during setup before the state is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ControlCenterService.STATE_STARTED, ControlCenterService.sState);
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(i -> OverlayService.class.getName().equals(i.getComponent().getClassName())));

        // A pause and resume of the launcher triggers the background-change broadcast checked
        // below.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "action_change_control_center_background".equals(i.getAction())));
    }

    @Test
    public void theEdgeButtonStandsAtTheSavedHeightOpensThePanelWhoseButtonsSpringBack() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pref_control_center_prefernce", 0).edit().putInt("pref_control_center_button_y_progress", 25).commit();
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        OverlayService overlay = Robolectric.setupService(OverlayService.class);
        // The room the button can travel is the screen height less 160 and the navigation bar; the
        // assertions expect y in proportion to the saved progress, with 25 giving room / 4 and 50
        // giving room / 2.
        int room = app.getResources().getDisplayMetrics().heightPixels - 160 - util.ViewUtil.navBarHeight(app);
        assertEquals(room / 4, ((WindowManager.LayoutParams) overlay.edgeButton.getLayoutParams()).y);
        // No call follows the commit, so the button moving shows that the service reacts to
        // changes in this preference file.
        app.getSharedPreferences("pref_control_center_prefernce", 0).edit().putInt("pref_control_center_button_y_progress", 50).commit();
        assertEquals(room / 2, ((WindowManager.LayoutParams) overlay.edgeButton.getLayoutParams()).y);

        // A down and an up at the same point, 50 ms apart, make a tap on the edge button, which
        // opens the panel.
        overlay.edgeButton.container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        overlay.edgeButton.container.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        View eye = overlay.controlCenterPanel.eyeButton;
        assertEquals(View.VISIBLE, overlay.controlCenterPanel.getVisibility());
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // 200 ms of looper time lets the press animation reach its 0.9 scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0.9f, eye.getScaleX(), 0.01f);
        // A cancel, not only an up, must bring the scale back to 1.
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1f, eye.getScaleX(), 0.01f);
        // This screen has no status bar, as under an app in fullscreen: the window sits at its height, so the arrow hides.
        assertEquals(View.GONE, overlay.edgeButton.container.getVisibility());
    }

    @Test
    public void anEmptyTapOrBackClosesEitherCentre() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        OverlayService overlay = Robolectric.setupService(OverlayService.class);
        // Four rounds: i = 0 and 1 open the control centre, i = 2 and 3 the notification centre.
        // Even rounds tap half-way across, one pixel above the bottom, and odd rounds send back,
        // so each centre is closed both ways.
        for (int i = 0; i < 4; i++) {
            if (i < 2) overlay.openControlCenter(); else overlay.openNotificationCenter();
            View centre = i < 2 ? overlay.controlCenterPanel : overlay.notificationCenterView;
            shadowOf(Looper.getMainLooper()).idle();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                if (i % 2 == 0) centre.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, centre.getWidth() / 2, centre.getHeight() - 1, 0));
                else centre.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, centre.getVisibility());
        }
    }

    @Test
    public void theControlsScreenOpensFromTheSettingsAndCloses() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.findPreference("pref_control_center_controls").performClick(setting.getPreferenceScreen());
        android.content.Intent started = shadowOf(setting).getNextStartedActivity();
        for (int button = 0; button < 2; button++) {  // BaseSetting's close (DispatchClickListener 20), its OK (ActionClickListener 14)
            // A new screen is built each round from the same started intent, since each click
            // finishes the screen it was made on.
            settings.ControlCenterControlsSetting controls = Robolectric.buildActivity(settings.ControlCenterControlsSetting.class, started).setup().get();
            (button == 0 ? controls.closeButton : controls.doneButton).performClick();
            assertTrue(controls.isFinishing());
        }
    }

    @Test
    public void theMemoryWidgetShowsTheTrackedMemoryWhileOnScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MemoryTracker tracker = Robolectric.setupService(MemoryTracker.class);
        // Binding to MemoryTracker returns this tracker's own binder, so the widget reads this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MemoryTracker.class), tracker.onBind(null));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        WeightWatcher watcher = (WeightWatcher) launcher.addWorkspaceWidget("memory");
        // Idling runs the posted binding and update work before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(watcher.getText().toString().startsWith("Memory:"));
    }
}
