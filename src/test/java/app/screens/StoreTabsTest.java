/*
 * Tests the theme store's tab host: which of its four tabs it opens on, how tabs and the pager
 * move together, and how the Mine pages react to picked pictures, applied themes and their
 * buttons. Each test starts the store with open(), which goes through the real start method and
 * builds the host from the intent it records. Buttons that act when their ripple ends are pressed
 * with rippleToTheEnd(). Other tests also use open(), rippleToTheEnd() and openWallpaperTab().
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.ixlevia.widget.ClickActionDispatcherTest.find;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import app.theme.FavoriteManager;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.StoreTestContent;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import common.FileUtil2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class StoreTabsTest {

    /**
     * Opens the store at the named tab and returns the controller, so tests can also pause, stop,
     * restart and resume it.
     */
    public static ActivityController<KKStoreTabHostActivity> open(String tab) {
        // startStore only records an intent on the shadow application; nothing runs until the
        // activity is built from it below.
        KKStoreTabHostActivity.startStore(tab, RuntimeEnvironment.getApplication(), false, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup();
    }

    @Test
    public void storeOpensAtTheTabItIsStartedFor() {
        StoreTabsFragment tabs = open("LIVE_WALLPAPER").get().storeTabs;
        // "LIVE_WALLPAPER" maps to index 2; the pager and the tab strip must agree on it.
        assertEquals(2, tabs.binding.viewPager.getCurrentItem());
        assertEquals(2, tabs.binding.tabs.getCurrentTab());
        assertEquals(4, tabs.binding.tabs.getChildCount());
    }

    @Test
    public void tappingATabTurnsThePager() {
        StoreTabsFragment tabs = open("THEME").get().storeTabs;
        // Clicking the fourth tab strip child turns the pager to page 3.
        tabs.binding.tabs.getChildAt(3).performClick();
        assertEquals(3, tabs.binding.viewPager.getCurrentItem());
        assertEquals(3, tabs.binding.tabs.getCurrentTab());
    }

    @Test
    public void pickedWallpaperReachesTheMineWallpaperPage() throws Exception {
        KKStoreTabHostActivity store = open("WALLPAPER").get();
        StoreTabsFragment tabs = store.storeTabs;
        // Tab view 1 is the wallpaper Mine page; tab view 3, used below, is the icon pack Mine
        // page.
        MineWallpaperView mine = (MineWallpaperView) tabs.getTabViews().get(1);
        File file = new File(store.getCacheDir(), "picked.png");
        // A real 4x4 PNG is written so the picked file can be decoded.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picture = Uri.fromFile(file);
        // Sent to the tabs fragment rather than the page, so this checks that it passes pick
        // results on to the page.
        tabs.onActivityResult(MineWallpaperView.REQUEST_PICK, Activity.RESULT_OK, new Intent().setData(picture));
        // One picked picture should add exactly one entry to the list and the adapter; the
        // pictures view then holds three children.
        assertEquals(1, mine.wallpaperList.size());
        assertEquals(1, mine.adapter.getItemCount());
        assertEquals(3, mine.getPictures().getChildCount());
    }

    @Test
    public void returningAfterAnotherThemeWasAppliedUpdatesTheMinePage() {
        ActivityController<KKStoreTabHostActivity> store = open("THEME");
        StoreTabsFragment tabs = store.get().storeTabs;
        tabs.selectTab(3);
        // The store is stopped before the theme changes, so the Mine page learns of it only when
        // the store restarts and resumes.
        store.pause().stop();
        FavoriteManager.saveThemePackage(store.get(), "com.example.theme.blue");
        store.restart().resume();
        MineIconPackView mine = (MineIconPackView) tabs.getTabViews().get(3);
        assertEquals("com.example.theme.blue", mine.getCurrentTheme().getText().toString());
    }

    /**
     * Presses the view at (5, 5), runs the main looper one second ahead so the ripple animation
     * finishes, then draws the view once into a 50x50 bitmap. The draw is needed because no window
     * draws views in these tests.
     */
    public static void rippleToTheEnd(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void theMinePagesLiveWallpapersButtonTurnsToThatPageWhenItsRippleEnds() {
        StoreTabsFragment tabs = open("THEME").get().storeTabs;
        tabs.selectTab(3);
        // Runs posted work from the tab change before the Mine page's buttons are used.
        shadowOf(Looper.getMainLooper()).idle();
        rippleToTheEnd(((MineIconPackView) tabs.getTabViews().get(3)).getMoreLiveWallpapers());
        // The live wallpapers button on the Mine page should turn the store to tab 2.
        assertEquals(2, tabs.binding.viewPager.getCurrentItem());
        assertEquals(2, tabs.binding.tabs.getCurrentTab());
    }

    @Test
    public void theMinePagesThemesButtonTurnsToTheThemesPageWhenItsRippleEnds() {
        StoreTabsFragment tabs = open("WALLPAPER").get().storeTabs;
        tabs.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        rippleToTheEnd(((MineIconPackView) tabs.getTabViews().get(3)).getMoreThemes());
        // The themes button turns the store to tab 0, away from the "WALLPAPER" tab it opened on.
        assertEquals(0, tabs.binding.viewPager.getCurrentItem());
    }

    @Test
    public void theMinePagesThemeOpensMyThemesWhoseStylesTitleRipplesBackToTheFirstStyle() {
        KKStoreTabHostActivity store = open("MINE").get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MineIconPackView) store.storeTabs.getTabViews().get(3)).getCurrentTheme().performClick();
        // The click only records an intent, so the themes screen is built from it by hand.
        ThemeTabActivity mine = Robolectric.buildActivity(ThemeTabActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView styles = mine.findViewById(com.welrovan.theme.R.id.style_grid);
        // Scrolls down so the check after the ripple can prove the grid went back to the top.
        styles.scrollToPosition(18);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.GridLayoutManager grid = (androidx.recyclerview.widget.GridLayoutManager) styles.getLayoutManager();
        assertTrue(grid.findFirstVisibleItemPosition() > 0);
        rippleToTheEnd(mine.findViewById(com.welrovan.theme.R.id.styles_title));
        shadowOf(Looper.getMainLooper()).idle();
        // The styles title ripple should scroll the grid back to the first style.
        assertEquals(0, grid.findFirstVisibleItemPosition());
    }

    /** The store's wallpapers, opened by the "More" of the store's Wallpapers page. */
    public static WallpaperTabActivity openWallpaperTab() {
        // The second child of the Mine wallpaper page's pictures opens the wallpaper tab.
        KKStoreTabHostActivity store = open("WALLPAPER").get();
        ((MineWallpaperView) store.storeTabs.getTabViews().get(1)).getPictures().getChildAt(1).performClick();
        return Robolectric.buildActivity(WallpaperTabActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
    }

    @Test
    public void otherLaunchersThemesAreListedOnceOnThisPhonesTabAndTheCategoryOpensItsScreen() throws Exception {
        ComponentName theme = new ComponentName("org.example.theme", "Theme");
        // Registers an activity that answers the "org.adw.launcher.THEMES" action, so the local
        // tab finds one theme from another launcher.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(theme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(theme, new IntentFilter("org.adw.launcher.THEMES"));
        WallpaperTabActivity tab = openWallpaperTab();
        // Loads twice, and each load must end with exactly one entry, so a second load must not
        // list the same theme again.
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) tab.localView.getChildAt(0)).removeAllViews();  // so that the wait is for this load's list
            rippleToTheEnd(tab.findViewById(R.id.wallpaper_local));
            // Loading is asynchronous; this waits until the list has its one child.
            StoreTestContent.await(() -> ((ViewGroup) tab.localView.getChildAt(0)).getChildCount() == 1);
        }
        assertEquals("org.example.theme", tab.localView.themes.get(0).packageName);
        // While the local list is shown the grid is hidden, and back brings the grid back.
        assertEquals(View.GONE, tab.grid.getVisibility());
        tab.onBackPressed();
        assertEquals(View.VISIBLE, tab.grid.getVisibility());
        tab.findViewById(R.id.wallpaper_category).performClick();
        WallpaperEachCategoryActivity category = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        Button back = find(category.findViewById(android.R.id.content), Button.class);
        // The category screen's first button reads "All" and closes the screen when clicked.
        assertEquals("All", back.getText().toString());
        back.performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadsApplyAChosenThemeLaterAndOpenASavedWallpaperToCrop() throws Exception {
        // A static path, so it must be set before the store opens; it also stays set for any later
        // test in the same process.
        FileUtil2.themeSavePath = RuntimeEnvironment.getApplication().getCacheDir() + "/mine/";
        // One theme folder, "Ocean", with a preview picture, and one saved wallpaper; the files
        // can be empty because only their names and places are used.
        for (String name : new String[]{"Ocean/preview1.png", "wallpaper/sky.jpg"}) {
            File file = new File(FileUtil2.themeSavePath, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        KKStoreTabHostActivity store = open("MINE").get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ((MineIconPackView) store.storeTabs.getTabViews().get(3)).getChildAt(0)).getChildAt(1).performClick();
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        ViewGroup themes = mine.findViewById(R.id.theme_list);
        // Only the "Ocean" folder counts as a theme, so the list has one row.
        assertEquals(1, themes.getChildCount());
        themes.getChildAt(0).performClick();
        // Applying is asynchronous; the theme package name is the folder name with the
        // "com.welrovan.theme." prefix.
        StoreTestContent.await(() -> "com.welrovan.theme.Ocean".equals(FavoriteManager.getThemePackageName(mine)));
        RippleView titles = find(mine.findViewById(android.R.id.content), RippleView.class);
        ((ViewGroup) titles.getChildAt(0)).getChildAt(1).performClick();
        rippleToTheEnd(titles);
        assertEquals("Wallpapers", mine.currentTab);
        assertEquals(View.GONE, mine.themesPage.getVisibility());
        mine.wallpapers.wallpaperList.getChildAt(0).performClick();
        WallpaperCropperActivity crop = Robolectric.buildActivity(WallpaperCropperActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        find(crop.findViewById(android.R.id.content), Button.class).performClick();
        // The first button on the cropper switches the crop view to CENTER_CROP.
        assertEquals(ImageView.ScaleType.CENTER_CROP, crop.cropView.getScaleType());
    }
}
