/*
 * Drives a Robolectric Launcher through user events and checks the delayed work each event posts.
 * The events are accepting the terms, leaving and returning, removing a page, changing
 * preferences, long presses and typing a search. Setup installs the test apps, marks the teaching
 * tip as shown and builds a visible launcher. Tests then advance the paused main looper with idle
 * so that runnables due at a given delay run. Where the result comes from work that is not run by
 * advancing the looper, a test blocks on the background executor or polls in real time with
 * Thread.sleep.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.model.creative.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The runnables posted after a launcher event (MiscJob, DeferredInitRunnable), each through the event that posts it. */
@RunWith(RobolectricTestRunner.class)
public class DeferredJobsTest {
    /**
     * The controller is kept so tests can drive the lifecycle again, for example pause, stop,
     * restart and resume.
     */
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void start() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the preference is already stored when the launcher is
        // built on the next line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_teaching_shown", true).commit();
        controller = Robolectric.buildActivity(Launcher.class).setup().visible();
        launcher = controller.get();
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward by the given time and runs every message
        // due by then; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // MiscJob 8 and 7, DeferredInitRunnable 0
    @Test
    public void acceptingTheTermsShowsTheLoadingRippleOnceAndRemembersTheAnswer() {
        View terms = launcher.findViewById(R.id.terms_accept);
        terms.performClick();
        // Runs what the click posted for now; the ripple and guide need the longer wait below.
        idle(0);
        LauncherLoadingTermsView termsView = (LauncherLoadingTermsView) terms.getParent().getParent();
        assertEquals(View.GONE, termsView.getVisibility());
        assertTrue(launcher.mTermsAccepted);
        // After 1500 ms the delayed loading work has run: the ripple's paint exists and the
        // loading layout has been detached from its parent.
        idle(1500);
        assertNotNull(termsView.mLoadingHost.mPaint);
        assertNull(termsView.mLoadingLayout.getParent());
        // The guide to make this the default launcher follows; its cancel button (ActionClickListener 5) closes it.
        android.content.Intent guide = shadowOf(launcher).getNextStartedActivity();
        // getNextStartedActivity returns the intent the launcher started after the terms, here the
        // default-launcher guide.
        assertEquals(com.model.creative.launcher.guide.SetDefaultLauncherActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideActivity = Robolectric.buildActivity(com.model.creative.launcher.guide.SetDefaultLauncherActivity.class, guide).setup().get();
        guideActivity.findViewById(android.R.id.closeButton).performClick();
        assertTrue(guideActivity.isFinishing());
        // A freshly built launcher no longer shows the terms button, which shows the acceptance
        // was stored rather than kept only in memory.
        assertNull(Robolectric.buildActivity(Launcher.class).setup().get().findViewById(R.id.terms_accept));
    }

    // DeferredInitRunnable 2, Runnable4ScanAgain 1, MiscJob 9
    @Test
    public void comingBackScansTheAppsAgain() throws Exception {
        // The package is installed while the launcher is stopped, so only the restart-and-resume
        // path can pick it up.
        controller.pause().stop();
        LauncherTestApps.installPackage(launcher, "com.example.notes", "Notes");
        controller.restart().resume();
        idle(0);
        // get() blocks until the empty task has run on the background executor; the next idle(0)
        // then runs whatever the scan posted back to the main looper.
        tasks.TaskExecutor.BACKGROUND.submit(() -> { }).get();
        idle(0);
        boolean found = false;
        for (AppInfo app : launcher.mModel.mBgAllAppsList.data) {
            // contentEquals is used because the title is a CharSequence, not necessarily a String.
            found |= "Notes".contentEquals(app.title);
        }
        assertTrue(found);
    }

    // DialogActionClickListener 1, DeferredInitRunnable 1
    @Test
    public void removingAPageInEditModeTakesItAndItsIconsAway() {
        TestFavorites.screen(launcher, 50, 9);
        TestFavorites.item(launcher, 90, "Camera", 0, -100, 50, 0, 0, 1);
        // startLoader reloads the model so the screen and item added above show up as a page and
        // an icon.
        launcher.mModel.startLoader();
        int pages = launcher.mWorkspace.getPageCount();
        // A long press on the first page opens a list dialog; its entry at index 4 opens the
        // edit-mode page view in a new dialog.
        launcher.mWorkspace.getPageAt(0).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        EditModePagedView edit = (EditModePagedView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, edit.getImportantForAccessibility());
        ((ViewGroup) edit.getChildAt(pages - 1)).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the removal posted by the confirming button before the counts are checked.
        idle(0);
        // The remove control of the last page was tapped and confirmed, so the workspace and the
        // edit view each lose one page and item 90's stored row is gone.
        assertEquals(pages - 1, launcher.mWorkspace.getPageCount());
        assertEquals(pages - 1, edit.getChildCount());
        assertNull(TestFavorites.place(launcher, 90));
        // A false pending-update flag shows the deferred refresh of the edit view has already run.
        assertFalse(edit.mPendingUpdate);
    }

    // MiscJob 6
    @Test
    public void switchingTheStyleRestartsTheLauncherASecondLater() throws Exception {
        // The new model value is only noticed when the launcher resumes, hence the pause and
        // resume that follow.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_launcher_model", "launcher_model_ios").commit();
        controller.pause().resume();
        // Polls up to 40 times at 100 ms, about four seconds of real time, because the restart
        // that kills the process is waited for with Thread.sleep rather than by advancing the
        // looper clock.
        for (int i = 0; i < 40 && !ShadowProcess.wasKilled(android.os.Process.myPid()); i++) {
            Thread.sleep(100);
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    // MiscJob 0
    @Test
    public void anOpenedFolderDropsItsHardwareLayerAfterTheAnimation() {
        // Item 80 names 70, the folder's id, as its container, so the folder has one item to show
        // when opened.
        TestFavorites.item(launcher, 70, "Tools", 2, -100, 1, 2, 3, 1);
        TestFavorites.item(launcher, 80, "Camera", 0, 70, 0, 0, 0, 1);
        launcher.mModel.startLoader();
        idle(0);
        launcher.mWorkspace.getFolderIconForId(70).performClick();
        // During the open animation the folder's content draws on a hardware layer; 500 ms later
        // the posted job has set it back to none.
        assertEquals(View.LAYER_TYPE_HARDWARE, launcher.mOpenFolder.mContent.getLayerType());
        idle(500);
        assertEquals(View.LAYER_TYPE_NONE, launcher.mOpenFolder.mContent.getLayerType());
    }

    // MiscJob 4
    @Test
    public void aLongPressedIconShrinksUntilItsMenuShows() {
        // The child at index 1 of the hotseat is the icon long-pressed here.
        View icon = launcher.mHotseat.getShortcutsAndWidgets().getChildAt(1);
        icon.performLongClick();
        // The long press starts a shrink animation on the icon; after 300 ms the menu is up and
        // the animation has been cleared.
        assertNotNull(icon.getAnimation());
        idle(300);
        assertNull(icon.getAnimation());
    }

    // MiscJob 1
    @Test
    public void aLongPressedWidgetGetsAFrameOverIt() {
        // addWorkspaceWidget adds the widget to the workspace and returns its view, which is
        // long-pressed next.
        View widget = launcher.addWorkspaceWidget("digital_clock");
        widget.performLongClick();
        idle(0);
        // The resize frame is added as the drag layer's last child, wraps the long-pressed widget
        // and takes its width.
        AppWidgetResizeFrame frame = (AppWidgetResizeFrame) launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        assertSame(widget, frame.mWidgetView);
        assertEquals(widget.getWidth(), frame.getLayoutParams().width);
        // A tap on the frame removes it from the drag layer.
        frame.performClick();
        assertNull(frame.getParent());
    }

    // MiscJob 10
    @Test
    public void aGridFolderStyleTurnsTheFolderBackgroundOn() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        ListPreference style = (ListPreference) setting.findPreference("pref_key_folder_preview_style");
        // The change listener is called directly with "grid3", as if the user had picked that
        // style.
        style.getOnPreferenceChangeListener().onPreferenceChange(style, "grid3");
        idle(0);
        // After idle(0) the folder preview background setting is already on; the toast saying so
        // only comes after a further 2000 ms.
        assertEquals(1, SettingData.getFolderPreviewBackground(setting));
        idle(2000);
        assertEquals(setting.getString(R.string.folder_preview_background_on), ShadowToast.getTextOfLatestToast());
    }

    // MiscJob 12
    @Test
    public void theDrawersQuickSearchListsTheAppsMatchingItsText() {
        launcher.showAllApps(false, false);
        QuickAppSearch search = launcher.mAppsCustomizeTabHost.mQuickSearch;
        // Typing schedules the search; after 200 ms the results list holds the two apps that match
        // "CAL", with Calculator first.
        search.mSearchText.setText("CAL");
        idle(200);
        assertEquals(2, search.mResults.getAdapter().getCount());
        assertEquals("Calculator", search.mResults.getAdapter().getItem(0));
    }

    // MiscJob 5, FollowUp 6
    @Test
    public void theIosStyleListsTheCommonAppsToChooseFrom() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Main");
        // The static common-app list is read when the iOS style is chosen; the camera is removed
        // again once the list has loaded, since the static list outlives this test.
        LauncherModel.sCommonAppsCN.add(camera);
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        ListPreference model = (ListPreference) setting.findPreference("pref_launcher_model");
        model.getOnPreferenceChangeListener().onPreferenceChange(model, "launcher_model_ios");
        // Choosing the iOS model starts the select activity, which is built here from that started
        // intent.
        IOSSelectUsedAppsActivity select = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ListView list = select.mList;
        // Polls up to 40 times, sleeping 50 ms and idling each time, until the list's adapter has
        // been set.
        for (int i = 0; i < 40 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        LauncherModel.sCommonAppsCN.remove(camera);
        // The activity's select list gives the row of the camera, which must show its class name
        // and be checked.
        int row = select.select.indexOf(camera);
        assertEquals("com.example.camera.Main", list.getAdapter().getItem(row));
        assertTrue(list.isItemChecked(row));
    }
}
