/*
 * Drives the launcher's sidebar under Robolectric. Each test builds a fresh Launcher after writing
 * the sidebar card list and the teaching flag to preferences, then either swipes with synthetic
 * touches or opens the sidebar directly. It then checks which cards are laid out and which
 * activity their clicks start. touch fixes the vertical position, so only the horizontal
 * coordinate tells an edge swipe from one started elsewhere. Started activities are read back in
 * launch order from the launcher's shadow.
 */
package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.StoreTestContent;

import app.widget.DateTimeWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    Launcher launcher;

    @Before
    public void start() {
        // The card list is set to the news entry alone before the launcher exists, so a test sees
        // exactly one card unless it rewrites this key before opening the sidebar, as the last
        // test does.
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "news").apply();
        // commit() writes synchronously, so the flag is already stored when the activity below is
        // set up.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_teaching_shown", true).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * The down time and the event time are both now, x is the caller's, y is fixed at 500 and meta
     * state is 0. Gestures here are a DOWN and a MOVE with no UP, so the sidebar has to decide
     * during the move.
     */
    void touch(SidebarLayoutCustom sidebar, int action, float x) {
        long t = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 500, 0));
    }

    @Test
    public void swipeFromTheLeftEdgeOpensTheSidebarAndItsEditButtonOpensTheEditor() {
        SidebarLayoutCustom sidebar = launcher.mSidebar;
        // A down 5 px from the left edge followed by a move to x=300 is the opening swipe.
        touch(sidebar, MotionEvent.ACTION_DOWN, 5);
        touch(sidebar, MotionEvent.ACTION_MOVE, 300);
        assertTrue(sidebar.isOpen());
        // One card, matching the single news entry written to preferences.
        assertEquals(1, sidebar.tableContainer.getChildCount());
        sidebar.contentLayout.findViewById(R.id.edit).performClick();
        // The edit button does not change the sidebar itself; it starts SidebarEditActivity, read
        // back as the launcher's next started activity.
        assertEquals(SidebarEditActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itsMenuTakesTouchesOnlyWhileOpenAndATapBesideClosesIt() {
        SidebarLayoutCustom sidebar = launcher.mSidebar;
        touch(sidebar, MotionEvent.ACTION_DOWN, 5);
        touch(sidebar, MotionEvent.ACTION_MOVE, 300);
        // While open, the menu enables its children. A down at x=700, beyond the 300 px the swipe
        // reached, is a tap beside the menu. The single assertFalse fails if the sidebar is still
        // open or the children are still enabled.
        assertTrue(sidebar.menu.childrenEnabled);
        touch(sidebar, MotionEvent.ACTION_DOWN, 700);
        assertFalse(sidebar.isOpen() || sidebar.menu.childrenEnabled);
    }

    @Test
    public void swipeAwayFromTheEdgeLeavesItClosed() {
        // The same rightward drag, started at x=400 instead of near the edge, must not open it.
        touch(launcher.mSidebar, MotionEvent.ACTION_DOWN, 400);
        touch(launcher.mSidebar, MotionEvent.ACTION_MOVE, 900);
        assertFalse(launcher.mSidebar.isOpen());
    }

    @Test
    public void newsCardShowsItsErrorWhenNoNewsComesAndContentWhenItDoes() {
        // open() skips the gesture, so the news card is child 0 straight away.
        launcher.mSidebar.open();
        SidebarTaboolaNews news = (SidebarTaboolaNews) launcher.mSidebar.tableContainer.getChildAt(0);
        // Idling runs whatever the card queued on open. With no news arriving, the card shows its
        // error, keeps the header invisible and leaves lastLoadTime at -1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, news.errorView.getVisibility());
        assertEquals(View.INVISIBLE, news.headerView.getVisibility());
        assertEquals(-1L, news.lastLoadTime);
        // Reporting success through a listener that holds the container's layout params switches
        // the card to content. The container height becomes -1, which is MATCH_PARENT.
        new TaboolaListener(news, news.newsContainer.getLayoutParams()).onAdReceiveSuccess();
        assertEquals(View.VISIBLE, news.contentView.getVisibility());
        assertEquals(View.GONE, news.errorView.getVisibility());
        assertEquals(-1, news.newsContainer.getLayoutParams().height);
    }

    @Test
    public void recentWallpaperThemeAndTextClockCardsEachDoTheirJob() throws Exception {
        // The key is rewritten after the launcher exists, but before open(), so the four entries
        // give four cards in this order.
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "recent;wallpaper;theme;text_clock").apply();
        launcher.mSidebar.open();
        ViewGroup cards = launcher.mSidebar.tableContainer;
        RecentAppsWidget recent = (RecentAppsWidget) cards.getChildAt(0);
        // Five seconds of looper time run the delayed work, and await then polls until the
        // recent-apps adapter has its items.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        StoreTestContent.await(() -> recent.topAdapter.items != null);
        // assertSame requires the adapter to hold the widget's own list object, not an equal list.
        assertSame(recent.recentApps, recent.topAdapter.items);
        cards.getChildAt(1).performClick();
        // The wallpaper card starts an intent whose EXTRA_INTENT holds the ACTION_SET_WALLPAPER
        // request, so the action is read from that inner intent.
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        cards.getChildAt(2).performClick();
        // The theme card opens the store's tab host activity.
        assertEquals(KKStoreTabHostActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        ((DateTimeWidget) cards.getChildAt(3)).performClick();
        // The clock card opens the system alarm list.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
