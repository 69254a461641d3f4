/*
 * Exercises the app drawer and what surrounds it on a Robolectric launcher. It covers workspace
 * gestures mapped to actions by preferences, drawer open transitions, the suggested-app card, the
 * blank-drawer dialog, the sort dialog, grid and style settings, and the custom and most-started
 * sort orders. It also covers the custom-order drag grid reached from settings. Touches are sent
 * to the workspace with a time field that moves 40 ms per event. Preferences are written with
 * commit before the action that reads them, and the static recommend list is cleared in setup and
 * after the card test.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.model.creative.draggablegridviewpager.DraggableGridViewPager;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app drawer from the home screen: the gestures, its own jobs and its settings; and the custom-order grid. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private Launcher launcher;
    /**
     * Each touch uses the current value as down time and the value plus 40 as event time, so
     * successive events are 40 ms apart and time never goes backwards.
     */
    private long time = 10_000;

    @Before
    public void startLauncher() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        // The static list is cleared so suggestions left by an earlier test do not add icons to
        // the drawer.
        recommend.RecommendManager.recommendList.clear();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private void set(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString(key, value).commit();
    }

    /** One finger at y, or a second one at y under the first. */
    private void touch(int action, int pointers, float y) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = at[1].x = 100;
        // With one pointer the first finger is at y; with two, the first is held at 300 and the
        // second is at y, both at x = 100 and with ids 0 and 1.
        at[0].y = pointers == 1 ? y : 300;
        at[1].y = y;
        // The pointers count tells obtain how many entries of the two arrays to use.
        launcher.mWorkspace.dispatchTouchEvent(MotionEvent.obtain(time, time += 40, action, pointers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void swipe(float fromY, float toY) {
        touch(MotionEvent.ACTION_DOWN, 1, fromY);
        touch(MotionEvent.ACTION_MOVE, 1, toY);
        touch(MotionEvent.ACTION_UP, 1, toY);
    }

    private AppsCustomizePagedView drawer() {
        launcher.showAllApps(false, false);
        return launcher.mAppsCustomizeTabHost.mAppsCustomizePane;
    }

    private static BubbleTextView icon(AppsCustomizePagedView drawer, int page, int index) {
        return (BubbleTextView) ((CellLayout) drawer.getPageAt(page)).getShortcutsAndWidgets().getChildAt(index);
    }

    @Test
    public void eachGestureDoesTheActionOfItsSettingSwipeUpOpeningTheDrawer() {
        // A swipe up from 400 to 100 opens the drawer under the default setting, whose first icon
        // is Calculator.
        swipe(400, 100);
        assertEquals("Calculator", icon(launcher.mAppsCustomizeTabHost.mAppsCustomizePane, 0, 0).getText().toString());
        launcher.onBackPressed();
        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        // The app library shows the apps; a tap on its strip above them, or back, closes it.
        set("pref_guesture_swipe_up", "17");
        swipe(400, 100);
        assertEquals("Calculator", icon(launcher.mAppLibrary.mApps, 0, 0).getText().toString());
        launcher.mAppLibrary.performClick();
        assertEquals(View.GONE, launcher.mAppLibrary.getVisibility());
        swipe(400, 100);
        launcher.onBackPressed();
        assertEquals(View.GONE, launcher.mAppLibrary.getVisibility());

        set("pref_guesture_desktop_double_tap", "11");
        // Down, move and up at one point make a tap; two in a row are the double tap that now
        // starts the search activity.
        swipe(300, 300);
        swipe(300, 300);
        assertEquals(com.example.search.SearchActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        touch(MotionEvent.ACTION_DOWN, 1, 300);
        // The second finger goes down at 600 and comes up at 350 while the first stays at 300, so
        // the gap shrinks from 300 to 50 px, a pinch that shows the edit-mode page view.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 600);
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 350);
        touch(MotionEvent.ACTION_UP, 1, 300);
        assertTrue(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getView() instanceof EditModePagedView);

        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_enable_notification_center", true).commit();
        // The overlay permission is granted and the service set up before the downward swipe, so
        // the notification center has a view to show.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        OverlayService center = Robolectric.setupService(OverlayService.class);
        swipe(100, 400);
        assertEquals(View.VISIBLE, center.notificationCenterView.getVisibility());
    }

    // MiscJob 2
    @Test
    public void theTransitionViewHidesOnceTheDrawerHasOpened() {
        set("pref_drawer_transition_animation", "Circle");
        // With the Circle transition the transition view is visible while the drawer opens and is
        // hidden once 500 ms have passed.
        launcher.showAllApps(true, false);
        View transition = AppsCustomizeTabHost.getTransitionView(launcher.mAppsCustomizeTabHost);
        assertEquals(View.VISIBLE, transition.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, transition.getVisibility());
    }

    // BackgroundTask 7, Launcher$24 1, the ad card: the stored list less the installed apps; a bad list keeps the one read before
    @Test
    public void aSuggestedAppOpensItsStorePage() {
        SharedPreferences stored = launcher.getSharedPreferences("recommend_pref", 0);
        // The stored list holds Chess and Phone; Phone is an installed test app, so only Chess is
        // added as a suggestion.
        stored.edit().putString("recommend_data", "{\"recommend_data\":[{\"appname\":\"Chess\",\"pkgname\":\"com.example.chess\"},"
                + "{\"appname\":\"Phone\",\"pkgname\":\"com.example.phone\"}]}").commit();
        try {
            drawer();
            // A list that is not JSON comes after the first read, so the drawer keeps the Chess
            // entry and still has one icon more than the test apps.
            stored.edit().putString("recommend_data", "not json").commit();
            AppsCustomizePagedView drawer = drawer();
            assertEquals(LauncherTestApps.LABELS.length + 1, ((CellLayout) drawer.getPageAt(0)).getShortcutsAndWidgets().getChildCount());
            // The suggestion comes after the installed apps, at index LABELS.length, and a tap on
            // it opens its store page.
            icon(drawer, 0, LauncherTestApps.LABELS.length).performClick();
        } finally {
            recommend.RecommendManager.recommendList.clear();
        }
        assertEquals("https://play.google.com/store/apps/details?id=com.example.chess", shadowOf(launcher).getNextStartedActivity().getDataString());
        // NativeRootView: the ad SDK's card shows it; its recommend screen installs (DispatchClickListener 5) or closes (ActionClickListener 5)
        com.da.config.view.NativeRootView card = launcher.mAppsCustomizeTabHost.mAdCard;
        // A tap on the card starts the recommend screen, which is built from that intent.
        card.performClick();
        com.da.config.activity.AppRecommendActivity screen = Robolectric.buildActivity(com.da.config.activity.AppRecommendActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        screen.installButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.chess", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
        // The card's own close button hides it.
        card.closeButton.performClick();
        assertEquals(View.GONE, card.getVisibility());
    }

    // Launcher$10 0, Launcher$24 2, ActionRunnable 13 (the all-apps button's action reopens it)
    @Test
    public void aBlankDrawerIsLeftOrRestartsTheLauncherAndOpensAgain() {
        // Removes the launcher activity of every test app, so the loader finds none and the drawer
        // opens blank.
        for (String label : LauncherTestApps.LABELS) {
            String pkg = "com.example." + label.toLowerCase();
            shadowOf(launcher.getPackageManager()).clearIntentFilterForActivity(new android.content.ComponentName(pkg, pkg + ".Main"));
        }
        launcher.mModel.startLoader();
        drawer();
        android.app.Dialog blank = ShadowDialog.getLatestDialog();
        // button2 closes the blank-drawer dialog; on the next open button1 kills the process, and
        // a new launcher opens with the drawer showing and the "drawer_open_blank" flag removed.
        blank.findViewById(android.R.id.button2).performClick();
        assertFalse(blank.isShowing());
        drawer();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Launcher restarted = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.VISIBLE, restarted.mAppsCustomizeTabHost.getVisibility());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(launcher).contains("drawer_open_blank"));
    }

    // Launcher$26
    @Test
    public void theSortDialogSortsTheDrawerAndItsCancelSaysTheSortIsAZ() {
        drawer();
        launcher.mAppsCustomizeTabHost.showSortDialog();
        // Item 0 of the sort dialog stores sort 0; cancelling the dialog the next time shows the
        // toast naming the A-Z sort.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(0, SettingData.getAppsSort(launcher));
        launcher.mAppsCustomizeTabHost.showSortDialog();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Now it's A-Z sort.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDrawerFollowsItsSettings() {
        AppsCustomizePagedView drawer = drawer();
        // By default a drawer page has six rows.
        assertEquals(6, ((CellLayout) drawer.getPageAt(0)).getCountY());
        // With three rows and three columns the test apps fill two pages.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("pref_drawer_grid_row_size", 3).putInt("pref_drawer_grid_cloumn_size", 3)
                .putBoolean("pref_drawer_display_label_as_two_lines", true).putFloat("pref_drawer_icon_scale_port", 1.4f).commit();
        SettingData.setDrawerBgColorStyle(launcher, "Dark");
        set("pref_drawer_slide_orientation", launcher.getString(R.string.rotate_up));
        drawer = drawer();
        assertEquals(2, drawer.getPageCount());
        assertEquals(0xFF232323, ((android.graphics.drawable.ColorDrawable) launcher.mAppsCustomizeTabHost.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, icon(drawer, 0, 0).getCurrentTextColor());
        assertEquals(2, icon(drawer, 0, 0).getMaxLines());
        // The icon is 48 dp scaled by 1.4 and cut to an int; e.g. at density 1 that is 67 px, from
        // 67.2.
        assertEquals((int) (48 * launcher.getResources().getDisplayMetrics().density * 1.4f), icon(drawer, 0, 0).getIcon().getBounds().width());
        set("pref_drawer_transition_animation", "Slide up");
        launcher.showAllApps(true, false);
        // The "Slide up" transition starts the drawer below its place, at a positive translation,
        // and brings it to 0 within 500 ms.
        assertTrue(launcher.mAppsCustomizeTabHost.getTranslationY() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, launcher.mAppsCustomizeTabHost.getTranslationY(), 0f);
        drawer.scrollRight();
        // With the rotate-up orientation, scrolling right leaves page 1 turned by -15 degrees.
        assertEquals(-15f, drawer.getPageAt(1).getRotation(), 0f);
    }

    @Test
    public void theDrawerSortsInTheCustomOrderOrMostStartedFirst() {
        // The custom-order record puts Phone at position 0, which sort mode 3 follows.
        DrawerResortManager.getInstance(launcher).update(new DrawerResortManager.SortApps("com.example.phone/com.example.phone.Main", 0));
        SettingData.setAppsSort(launcher, 3);
        assertEquals("Phone", icon(drawer(), 0, 0).getText().toString());
        SettingData.setAppsSort(launcher, 5);
        // Under sort mode 5 a single start of the icon at index 8, Music, moves it to the front.
        icon(drawer(), 0, 8).performClick();
        assertEquals("Music", icon(drawer(), 0, 0).getText().toString());
    }

    // DraggableGridViewPagerTestActivity, TaskRunner 2
    @Test
    public void theCustomOrderGridShowsEachAppsIconAndLabelOnPagesThatSettle() {
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // A click on the custom-order preference starts the grid activity, built from that intent.
        setting.findPreference("pref_drawer_custom_order").performClick(setting.getPreferenceScreen());
        DraggableGridViewPagerTestActivity order = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        DraggableGridViewPager grid = order.gridView;
        // The grid has one cell per test app, each with an icon and one of the test labels.
        assertEquals(LauncherTestApps.LABELS.length, grid.getChildCount());
        BubbleTextView cell = (BubbleTextView) grid.getChildAt(0);
        assertTrue(cell.getIcon() != null && java.util.Arrays.asList(LauncherTestApps.LABELS).contains(cell.getText().toString()));

        // A 3 by 3 grid measured and laid out at 300 px square, so each page is 300 px wide.
        grid.colCount = grid.rowCount = 3;
        int exactly300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        grid.measure(exactly300, exactly300);
        grid.layout(0, 0, 300, 300);
        // A drag from x 250 to 50 across the first page; once the fling settles the grid has
        // scrolled one page, 300 px, and is idle.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_MOVE, 50, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll is called twice to let the scroller reach its end after the looper has
        // run.
        grid.computeScroll();
        grid.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, grid.getScrollX());
        assertEquals(DraggableGridViewPager.SCROLL_STATE_IDLE, grid.scrollState);
    }
}
