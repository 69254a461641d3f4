/*
 * Builds the launcher, puts widgets on its workspace, mostly through the sidebar's add-widget
 * picker, and checks what each widget does when it is tapped or when the system's time broadcasts
 * arrive. Started activities are checked through Robolectric's record of the intents each activity
 * launched. Settings activities are then built from those intents and driven in turn. find does a
 * depth-first search for the first view of a type, and pick uses it after clicking the picker row
 * with a given label. installClockApp registers an activity that handles the show-alarms action.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.widget.GridView;
import android.view.View;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.PagedViewWidget;
import com.model.creative.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Calendar;

import app.widget.ClockDigitalWidget;
import app.widget.WifiWidget;
import com.example.search.SearchActivity;
import com.model.creative.widget.clock.ClockSettingActivity;
import com.model.creative.widget.clock.ClockView;
import com.model.creative.widget.flip.FlipWidgetView;
import com.model.creative.widget.search.SearchBarWidget;
import com.model.creative.widget.search.SelectSearchStyleActivity;
import switches.SwitchWidget;
import time.TimeReceiver;

import com.model.creative.widget.flip.FlipWidgetConfigBottomSheet;
import org.robolectric.shadows.ShadowAlertDialog;

import app.clockwidget.ClockWidgetIos4x2;

/** The clocks that the widget picker offers beside the others: the 4x2 clock, the world clock and the digital clock with faces. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceClocksTest {
    /**
     * Searches depth-first in pre-order, the root included, and returns the first view of the
     * given type or null; the loop only runs for view groups.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Every picker row whose label equals name is clicked, not just the first. The search then
     * starts from the workspace root, so if the workspace already holds a view of that type, that
     * earlier view is returned.
     */
    View pick(Launcher launcher, String name, Class<?> type) {
        launcher.mSidebar.open();
        launcher.mSidebar.contentLayout.findViewById(R.id.add_widget).performClick();
        for (int i = 0; i < launcher.mWidgetsView.getChildCount(); i++) {
            PagedViewWidget row = (PagedViewWidget) launcher.mWidgetsView.getChildAt(i);
            if (row.getText().toString().equals(name)) row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return find(launcher.mWorkspace, type);
    }

    /** A clock app that shows the alarms, which the clocks open. */
    public static void installClockApp() {
        // Robolectric's package manager has no clock app unless one is registered here.
        ComponentName clockApp = new ComponentName("com.example.clock", "com.example.clock.Alarms");
        IntentFilter alarms = new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS);
        alarms.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity and its filter (show-alarms action plus the default category) are both
        // needed for an implicit show-alarms intent to resolve to it.
        packages.addActivityIfNotPresent(clockApp);
        packages.addIntentFilterForActivity(clockApp, alarms);
    }

    @Test
    public void thePickerPutsTheClocksOnTheHomeScreenAndATapSwitchesTheDigitalClockFace() {
        // Registered before the launcher is built, so the clocks can find the app when they start.
        installClockApp();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertNotNull(pick(launcher, "Clock 4x2", ClockWidgetIos4x2.class));
        LiuDigtalClock clock = (LiuDigtalClock) pick(launcher, "Digital clock faces", LiuDigtalClock.class);
        // The clock switches between child views; a tap moves from the first to the second, whose
        // text includes a comma.
        assertEquals(0, clock.getDisplayedChild());
        clock.performClick();
        assertEquals(1, clock.getDisplayedChild());
        assertTrue(((TextView) clock.getCurrentView()).getText().toString().contains(","));
    }

    Intent next(Launcher launcher) {
        // Each call takes the oldest started intent not yet read, or null when none is left.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void clocksFollowTheTimeATapChoosesTheThemeAndTheTorchTileLightsUp() {
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // One camera reporting a flash, so the torch tile has a camera to switch on.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", flash);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ClockView clock = (ClockView) pick(launcher, "Analog clock", ClockView.class);
        Calendar now = Calendar.getInstance();
        // The minute hand turns 6° a minute plus 0.1° a second: at 12:30:40 that is 180 + 4 =
        // 184°, within 0.2°.
        assertEquals(now.get(Calendar.MINUTE) * 6 + now.get(Calendar.SECOND) / 10f, clock.minuteHand.getRotation(), 0.2f);
        clock.performClick();
        Intent settings = next(launcher);
        ClockSettingActivity themes = Robolectric.buildActivity(ClockSettingActivity.class, settings).setup().get();
        ((GridView) find(themes.getWindow().getDecorView(), GridView.class)).performItemClick(null, 10, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(themes.isFinishing());
        // The chosen theme has no second-hand picture.
        assertNull(clock.secondHand.getDrawable());
        // The same settings intent is opened again; its first Button closes the screen without a
        // choice.
        ClockSettingActivity closed = Robolectric.buildActivity(ClockSettingActivity.class, settings).setup().get();
        find(closed.getWindow().getDecorView(), android.widget.Button.class).performClick();
        assertTrue(closed.isFinishing());

        FlipWidgetView flip = (FlipWidgetView) pick(launcher, "Flip clock", FlipWidgetView.class);
        // Cleared so the assertion shows the tick wrote the time, not the value from when the
        // clock was placed.
        flip.setText("");
        // The receiver is invoked directly with a minute-tick intent instead of waiting for the
        // system.
        new TimeReceiver().onReceive(launcher, new Intent(Intent.ACTION_TIME_TICK));
        // The flip clock shows the 24-hour time.
        assertEquals(DateFormat.format("HH:mm", System.currentTimeMillis()).toString(), flip.getText().toString());

        ((WifiWidget) pick(launcher, "Wi-Fi", WifiWidget.class)).thirdIcon.performClick();
        // The Wi-Fi widget's third icon switches the torch on the camera registered above.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void searchBarDigitalClockAndSwitchesDoTheirJobs() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Placing the search bar starts the style chooser, built here from the recorded intent.
        pick(launcher, "Search bar", SearchBarWidget.class);
        SelectSearchStyleActivity styles = Robolectric.buildActivity(SelectSearchStyleActivity.class, next(launcher)).setup().get();
        styles.findViewById(R.id.search_style_google).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchBarWidget bar = (SearchBarWidget) find(launcher.mWorkspace, SearchBarWidget.class);
        // The chosen style's label becomes the bar's text.
        assertEquals(launcher.getString(R.string.search_style_google), bar.getText().toString());
        bar.performClick();
        assertEquals(SearchActivity.class.getName(), next(launcher).getComponent().getClassName());

        pick(launcher, "Digital clock", ClockDigitalWidget.class).performClick();
        // The digital clock's tap sends the show-alarms action.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, next(launcher).getAction());
        SwitchWidget switches = (SwitchWidget) pick(launcher, "Switches", SwitchWidget.class);
        switches.headerView.performClick();
        // The header tap passes the widget's id as a long extra; −1 is returned only if the extra
        // is missing.
        assertEquals(switches.widgetId, next(launcher).getLongExtra("WidgetId", -1));
    }

    @Test
    public void aNewFlipClockAsksForItsLinesAndShowsThem() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FlipWidgetView flip = (FlipWidgetView) pick(launcher, "Flip clock", FlipWidgetView.class);
        // A new flip clock opens its setup sheet as the latest dialog.
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet) ShadowDialog.getLatestDialog();
        // Tapping the first page opens an edit dialog whose view is the text field.
        sheet.binding.pages.getChildAt(0).performClick();
        android.app.AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(edit).getView()).setText("Gym at 6");
        edit.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gym at 6", ((TextView) sheet.binding.pages.getChildAt(0)).getText().toString());
        sheet.binding.applyButton.performClick();
        // The entered line follows the time after a newline.
        assertTrue(flip.getText().toString().endsWith("\nGym at 6"));
    }

    @Test
    public void theDateCardRedrawsWhenTheDateChanges() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        app.widget.DateTimeWidget card = (app.widget.DateTimeWidget) launcher.addWorkspaceWidget("date_time");
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the check below shows the date was written again.
        card.dateView.setText("");
        // What the system does at midnight (the receiver is registered once per process).
        new TimeReceiver().onReceive(launcher, new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Any non-empty text counts, so the test does not depend on the day it runs.
        assertTrue(card.dateView.getText().length() > 0);
    }

    /** At night the date and time card's text is white on a dark card. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "night")
    public void atNightTheDateCardIsDarkUnderItsWhiteText() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        app.widget.DateTimeWidget card = (app.widget.DateTimeWidget) launcher.addWorkspaceWidget("date_time");
        // Only the first tinted text view is checked for white.
        assertEquals(android.graphics.Color.WHITE, card.tintedText.get(0).getCurrentTextColor());
        // Both gradient ends of the card must have luminance below 0.2.
        assertTrue(android.graphics.Color.luminance(card.widgetContainer.gradientStartColor) < 0.2f);
        assertTrue(android.graphics.Color.luminance(card.widgetContainer.gradientEndColor) < 0.2f);
    }

    /** The image clock's second tick is cancelled on the queue it was posted to, when its window goes and when it leaves it. */
    @Test
    public void theImageClocksSecondTickStopsWhenHiddenAndWhenDetached() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        app.clockwidget.ClockWidgetImages4x4 clock = (app.clockwidget.ClockWidgetImages4x4) launcher.addWorkspaceWidget("image_clock");
        // Three seconds of looper time let the clock start posting its per-second tick.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Captured while attached: once removed, the view has no attach info and so no handler to
        // report.
        android.os.Handler queue = clock.getHandler();
        assertTrue(queue.hasCallbacks(clock.secondUpdater));
        // Hiding the window must take the pending tick off this queue; showing it again puts the
        // tick back.
        clock.dispatchWindowVisibilityChanged(View.GONE);
        assertFalse(queue.hasCallbacks(clock.secondUpdater));
        clock.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertTrue(queue.hasCallbacks(clock.secondUpdater));
        ((android.view.ViewGroup) clock.getParent()).removeView(clock);
        assertFalse(queue.hasCallbacks(clock.secondUpdater));
    }
}
