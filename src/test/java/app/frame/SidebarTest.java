package app.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    Launcher launcher;

    @Before
    public void start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", "news").apply();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    void touch(SidebarLayoutCustom sidebar, int action, float x) {
        long t = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 500, 0));
    }

    @Test
    public void swipeFromTheLeftEdgeOpensTheSidebarAndItsEditButtonOpensTheEditor() {
        SidebarLayoutCustom sidebar = launcher.mSidebar;
        touch(sidebar, MotionEvent.ACTION_DOWN, 5);
        touch(sidebar, MotionEvent.ACTION_MOVE, 300);
        assertTrue(sidebar.isOpen());
        assertEquals(1, sidebar.tableContainer.getChildCount());
        sidebar.contentLayout.findViewById(R.id.edit).performClick();
        assertEquals(SidebarEditActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipeAwayFromTheEdgeLeavesItClosed() {
        touch(launcher.mSidebar, MotionEvent.ACTION_DOWN, 400);
        touch(launcher.mSidebar, MotionEvent.ACTION_MOVE, 900);
        assertFalse(launcher.mSidebar.isOpen());
    }

    @Test
    public void newsCardShowsItsErrorWhenNoNewsComesAndContentWhenItDoes() {
        launcher.mSidebar.open();
        SidebarTaboolaNews news = (SidebarTaboolaNews) launcher.mSidebar.tableContainer.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, news.errorView.getVisibility());
        assertEquals(View.INVISIBLE, news.headerView.getVisibility());
        assertEquals(-1L, news.lastLoadTime);
        new TaboolaListener(news, news.newsContainer.getLayoutParams()).onAdReceiveSuccess();
        assertEquals(View.VISIBLE, news.contentView.getVisibility());
        assertEquals(View.GONE, news.errorView.getVisibility());
        assertEquals(-1, news.newsContainer.getLayoutParams().height);
    }
}
