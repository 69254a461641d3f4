/*
 * Robolectric tests that serve four wallpaper PNGs from a cache folder through StoreContentServer
 * and open KKStoreTabHostActivity at its "LIVE_WALLPAPER" tab. One test follows the feed's more
 * button into LiveWallpaperActivity, changes the sort, and reaches page 1 of its pager. The other
 * reads the category list and opens one category's WallpaperListActivity. liveTab() sets the
 * server field that stop() uses, so each test calls it first.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.category.CategoryRecycleView;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.welrovan.theme.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import com.ixlevia.widget.ClickActionDispatcherTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.screens.WallpaperFeedFragment;
import storeserver.StoreContentServer;

/** The store's live wallpaper categories (the Live tab's second page) and a category's list screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperCategoriesTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures and lays the list out at an exact 1080x4000 so the row at the position gets a bound
     * view holder; without a layout pass the lookup has no holder to return.
     */
    String text(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list_item_text)).getText().toString();
    }

    /**
     * Both fields are set by liveTab(); stop() calls server.stop() unguarded.
     */
    StoreContentServer server;
    KKStoreTabHostActivity store;

    /** The Live tab's page, with four live wallpapers (three in two categories) on the server. */
    WallpaperFeedFragment liveTab() throws Exception {
        // The folder under live_wallpapers names the category: Space holds comet and nebula, Sea
        // holds wave, and aurora sits at the top level with no category.
        File content = new File(context.getCacheDir(), "categories");
        StoreTestContent.png(new File(content, "live_wallpapers/Space/comet.png"), Color.BLUE);
        StoreTestContent.png(new File(content, "live_wallpapers/Space/nebula.png"), Color.MAGENTA);
        StoreTestContent.png(new File(content, "live_wallpapers/Sea/wave.png"), Color.CYAN);
        StoreTestContent.png(new File(content, "live_wallpapers/aurora.png"), Color.GREEN);
        server = StoreTestContent.serve(context, content);
        Intent intent = new Intent(context, KKStoreTabHostActivity.class).putExtra(KKStoreTabHostActivity.EXTRA_TAB, "LIVE_WALLPAPER");
        store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        // The tab's fragment is added later, so await runs the main looper until the child
        // fragment manager has one.
        StoreTestContent.await(() -> !store.storeTabs.getChildFragmentManager().getFragments().isEmpty());
        return (WallpaperFeedFragment) store.storeTabs.getChildFragmentManager().getFragments().get(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void moreListsTheLiveWallpapersInTheChosenSortAndItsCategoriesTitleTurnsToTheirPage() throws Exception {
        WallpaperFeedFragment tab = liveTab();
        // All four wallpapers, including the uncategorised aurora, reach the feed.
        StoreTestContent.await(() -> tab.liveWallpaperFeed.items.size() == 4);
        tab.binding.moreButton.performClick();
        LiveWallpaperActivity screen = Robolectric.buildActivity(LiveWallpaperActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // In the stored default sort, wave comes first.
        assertEquals("wave", screen.adapter.getItem(0));
        ClickActionDispatcherTest.find(screen.findViewById(android.R.id.content), android.widget.Button.class).performClick();
        // Picking option 2 saves 2 under "live_wallpaper_sort" and re-sorts the list so that
        // aurora comes first.
        ClickActionDispatcherTest.choose(2);
        assertEquals(2, screen.getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0));
        assertEquals("aurora", screen.adapter.getItem(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        app.screens.StoreTabsTest.rippleToTheEnd(ClickActionDispatcherTest.find(screen.findViewById(android.R.id.content), RippleView.class));
        // Rippling the view to its end moves the pager from page 0 to page 1.
        assertEquals(1, screen.binding.viewPager.getCurrentItem());
    }

    @Test
    public void categoriesShowTitleAndCoverAndACoverOpensAllItsWallpapers() throws Exception {
        CategoryRecycleView categories = liveTab().categoryView;
        // Each category gives two rows, a title and a cover: 2 categories × 2 = 4.
        StoreTestContent.await(() -> categories.getAdapter().getItemCount() == 4);
        assertEquals("Sea", text(categories, 0));
        assertEquals("wave", text(categories, 1));
        assertEquals("Space", text(categories, 2));
        assertEquals("comet", text(categories, 3));

        // Position 3 is the Space cover (comet), so the click opens the Space list with its title
        // under "extra_title".
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals("Space", opened.getStringExtra("extra_title"));
        WallpaperListActivity list = Robolectric.buildActivity(WallpaperListActivity.class, opened).setup().get();
        // The opened list holds both Space wallpapers, with nebula second.
        assertEquals(2, list.list.getAdapter().getItemCount());
        assertEquals("nebula", text(list.list, 1));
    }
}
