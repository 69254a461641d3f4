/*
 * Serves store content from files written under the cache directory, then opens the theme,
 * wallpaper and live-wallpaper feeds and the search screens against that server. Each feed is
 * waited on until it lists its one content item and the "more" cell after it. It is then laid out
 * at a fixed size so that cell() can reach the item views. Taps are checked through the likes and
 * favourites saved in prefs and through the intent the host activity starts next. host names the
 * activity whose started intents started() reads, so each feed opener and search test reassigns
 * it.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.liveeffectlib.preview.PreviewActivity;
import com.tcg.libgdxwallpaper.GdxWallpaperService;
import com.welrovan.theme.R;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.screens.FavoriteItemFragment;
import app.screens.ThemeFeedFragment;
import app.screens.WallpaperFeedFragment;
import app.screens.WallpaperFragment;
import app.theme.FavoriteManager;
import bean.WallpaperBean;
import common.FavoriteHelper;
import prefs.PrefsHelper;
import storeserver.StoreContentServer;

/**
 * The feeds: themes and wallpapers from the toolbox's titles, live wallpapers on the store's "Live" tab;
 * and their search pages' boxes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    Context context = RuntimeEnvironment.getApplication();
    StoreContentServer server;
    /**
     * The activity whose started intents started() reads; changed whenever a different screen
     * opens.
     */
    Activity host;

    @Before
    public void serve() throws Exception {
        // The folder layout is what the server lists: themes/<name>/preview.png with a likes file,
        // and flat files under wallpapers and live_wallpapers.
        File content = new File(context.getCacheDir(), "feeds");
        StoreTestContent.png(new File(content, "themes/Alps/preview.png"), Color.BLUE);
        // This theme's like count, which the card shows as "5".
        StoreTestContent.text(new File(content, "themes/Alps/likes"), "5");
        StoreTestContent.png(new File(content, "wallpapers/sky.png"), Color.CYAN);
        StoreTestContent.png(new File(content, "live_wallpapers/aurora.png"), Color.GREEN);
        server = StoreTestContent.serve(context, content);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The toolbox with the feed behind the title titleId open; the feed once its one item is in. */
    RecyclerView toolboxFeed(int titleId) throws Exception {
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        host = toolbox;
        // Tapping a title puts that feed's fragment into the toolbox; the main looper is drained
        // so the fragment is attached.
        toolbox.findViewById(titleId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment is either the theme feed or the wallpaper fragment, depending on the
        // title tapped.
        Object fragment = toolbox.getSupportFragmentManager().getFragments().get(0);
        return loaded(fragment instanceof ThemeFeedFragment ? ((ThemeFeedFragment) fragment).themeFeedView
                : ((WallpaperFragment) fragment).wallpaperFeedView);
    }

    RecyclerView liveFeed() throws Exception {
        // The extra picks the store's live-wallpaper tab at start.
        Intent intent = new Intent(context, KKStoreTabHostActivity.class).putExtra(KKStoreTabHostActivity.EXTRA_TAB, "LIVE_WALLPAPER");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        host = store;
        // The tab's fragments live in the tab host's child fragment manager and appear
        // asynchronously.
        StoreTestContent.await(() -> !store.storeTabs.getChildFragmentManager().getFragments().isEmpty());
        return loaded(((WallpaperFeedFragment) store.storeTabs.getChildFragmentManager().getFragments().get(0)).liveWallpaperFeed);
    }

    RecyclerView loaded(RecyclerView feed) throws Exception {
        // Two rows means the single served item plus the "more" cell.
        StoreTestContent.await(() -> feed.getAdapter().getItemCount() == 2);
        return layout(feed);
    }

    RecyclerView layout(RecyclerView feed) {
        // An exact 1080 × 1920 size lets both rows get view holders; without layout, cell() would
        // find no holder.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        return feed;
    }

    View cell(RecyclerView feed, int position) {
        // Only works for positions laid out on screen; otherwise the view holder is null.
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void themeFeedShowsTheServersThemesAndItsLikeIsSaved() throws Exception {
        View card = cell(toolboxFeed(R.id.toolbox_themes_title), 0);
        assertEquals("Alps", text(card, R.id.name_text));
        assertEquals("5", text(card, R.id.favorite_count_text));
        card.findViewById(R.id.favorite_button).performClick();
        // One like adds 1 to the served count of 5.
        assertEquals("6", text(card, R.id.favorite_count_text));
        assertTrue(FavoriteManager.isFavorite(context, "Alps"));
        // The count helper adds the saved like to the base count passed in: 5 + 1 = 6.
        assertEquals(6, FavoriteManager.getFavoriteCount(context, 5, "Alps"));
    }

    @Test
    public void themeFeedsReceiverGoesWithItsView() throws Exception {
        toolboxFeed(R.id.toolbox_themes_title);
        androidx.fragment.app.FragmentManager fragments = ((ToolboxActivity) host).getSupportFragmentManager();
        // Detaching destroys the fragment's view, which must unregister its installed-theme
        // receiver.
        fragments.beginTransaction().detach(fragments.getFragments().get(0)).commitNow();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.welrovan.themeaction_installed_theme")));
    }

    @Test
    public void themeCardOpensItsDetailPage() throws Exception {
        cell(toolboxFeed(R.id.toolbox_themes_title), 0).performClick();
        Intent detail = started();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page gets the whole theme object as a serializable extra.
        assertEquals("Alps", ((bean.ThemeBean) detail.getSerializableExtra("theme_data")).name);
    }

    @Test
    public void eachFeedsMoreCellOpensTheStoreAtItsTab() throws Exception {
        // Position 1 is the "more" cell; each feed passes its own tab name to the store.
        cell(toolboxFeed(R.id.toolbox_themes_title), 1).findViewById(R.id.more_button).performClick();
        assertEquals("THEME", started().getStringExtra(KKStoreTabHostActivity.EXTRA_TAB));
        cell(toolboxFeed(R.id.toolbox_wallpapers_title), 1).findViewById(R.id.more_button).performClick();
        assertEquals("WALLPAPER", started().getStringExtra(KKStoreTabHostActivity.EXTRA_TAB));
        cell(liveFeed(), 1).findViewById(R.id.more_button).performClick();
        assertEquals("LIVE_WALLPAPER", started().getStringExtra(KKStoreTabHostActivity.EXTRA_TAB));
    }

    @Test
    public void themeFeedsSearchButtonSearchesThemes() throws Exception {
        toolboxFeed(R.id.toolbox_themes_title);
        host.findViewById(R.id.action_button).performClick();
        // The theme feed's search button marks the search as a theme search.
        assertEquals("theme", started().getStringExtra("search_type"));
    }

    @Test
    public void wallpaperFeedsSearchFindsWallpapersWhoseHeartLikesThem() throws Exception {
        toolboxFeed(R.id.toolbox_wallpapers_title);
        host.findViewById(R.id.action_button).performClick();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, started()).setup().get();
        // The search screen loads the wallpaper list itself; the query is typed only after it
        // arrives.
        StoreTestContent.await(() -> !search.wallpapers.isEmpty());
        // "SK" is expected to match "sky" regardless of case.
        search.getBinding().searchInput.setText("SK");
        View card = cell(layout(search.getBinding().resultList), 0);
        card.findViewById(R.id.like_icon).performClick();
        // The wallpaper had no likes, so one tap shows 1.
        assertEquals("1", text(card, R.id.like_text));
        assertTrue(FavoriteHelper.isFavorite(context, "sky"));
    }

    @Test
    public void wallpaperCardLikesAndOpensItsPreview() throws Exception {
        View card = cell(toolboxFeed(R.id.toolbox_wallpapers_title), 0);
        card.findViewById(R.id.like_icon).performClick();
        assertEquals("1", text(card, R.id.like_text));
        assertTrue(FavoriteHelper.isFavorite(context, "sky"));
        card.findViewById(R.id.thumbnail).performClick();
        assertEquals(WallpaperSetActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void liveWallpaperLikeIsSavedAndShownAgainOnItsCard() throws Exception {
        RecyclerView feed = liveFeed();
        assertEquals("aurora", text(cell(feed, 0), R.id.name_text));
        cell(feed, 0).findViewById(R.id.favorite_icon).performClick();
        assertTrue(PrefsHelper.isLiked(context, "aurora"));
        // Rebinding makes the card read the like back from prefs instead of keeping the tapped
        // state.
        feed.getAdapter().notifyDataSetChanged();
        loaded(feed);
        View card = cell(feed, 0);
        assertEquals("1", text(card, R.id.favorite_count_text));
        // The like shows as the liked heart picture.
        assertEquals(R.drawable.liked, shadowOf(((ImageView) card.findViewById(R.id.favorite_icon)).getDrawable()).getCreatedFromResId());
        // A feed opened afresh shows the saved like too.
        card = cell(liveFeed(), 0);
        assertEquals(R.drawable.liked, shadowOf(((ImageView) card.findViewById(R.id.favorite_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void liveWallpaperCoverOpensItsPreviewWhoseApplyGivesTheWallpaperItsPicture() throws Exception {
        cell(liveFeed(), 0).findViewById(R.id.thumbnail).performClick();
        Intent open = started();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        ViewGroup column = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // The preview's apply button is the last child of its top column, reached by position.
        column.getChildAt(column.getChildCount() - 1).performClick();
        // Applying finishes in the background, so the test waits for the live-wallpaper chooser to
        // be started.
        StoreTestContent.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(preview).getNextStartedActivity().getAction());
        // The cover is saved as a .jpg file named after the live wallpaper, and the wallpaper
        // service is pointed at it.
        assertTrue(GdxWallpaperService.backgroundPath.endsWith("/aurora.jpg"));
        assertTrue(new File(GdxWallpaperService.backgroundPath).length() > 0);
    }

    @Test
    public void likedWallpapersAreOnTheMinePagesFavouritesUntilUnlikedAndAPrimeOneStaysLocked() throws Exception {
        cell(toolboxFeed(R.id.toolbox_wallpapers_title), 0).findViewById(R.id.like_icon).performClick();
        WallpaperBean gold = new WallpaperBean();
        gold.id = "gold";
        gold.url = "gold.png";
        gold.isPrime = true;
        // A prime wallpaper is added to the favourites directly; its file is not served.
        FavoriteHelper.addFavorite(context, gold);
        Intent intent = new Intent(context, KKStoreTabHostActivity.class).putExtra(KKStoreTabHostActivity.EXTRA_TAB, "MINE");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FavoriteItemFragment favorites = (FavoriteItemFragment) store.storeTabs.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FavoriteItemFragment).findFirst().get();
        host = store;
        RecyclerView list = layout(favorites.binding().list);
        // The liked "sky" and the prime "gold" are both on the favourites page, "gold" first.
        assertEquals(2, list.getAdapter().getItemCount());
        cell(list, 0).findViewById(R.id.thumbnail).performClick();
        assertEquals(context.getString(R.string.wallpaper_prime_only), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The prime item shows the prime-only dialog and starts nothing.
        assertNull(started());
        cell(list, 1).findViewById(R.id.like_icon).performClick();
        // Unliking "sky" removes it from the list and from the saved favourites, leaving "gold".
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("gold", FavoriteHelper.getFavoriteWallpapers(context).get(0).id);
    }

    @Test
    public void aWallpaperFoundBySearchOpensItsSetScreenButAPrimeOneKeepsThePrimeOffer() throws Exception {
        toolboxFeed(R.id.toolbox_wallpapers_title);
        // Added after the feed has loaded; the search screen, which loads its own list, finds both
        // wallpapers.
        StoreTestContent.png(new File(context.getCacheDir(), "feeds/wallpapers/prime/skyline.png"), Color.BLUE);
        host.findViewById(R.id.action_button).performClick();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class, started()).setup().get();
        host = search;
        StoreTestContent.await(() -> search.wallpapers.size() == 2);
        search.getBinding().searchInput.setText("sky");
        RecyclerView results = layout(search.getBinding().resultList);
        // The prime one (listed first) opens nothing: it asks for a rating, then offers prime.
        cell(results, 0).performClick();
        assertNull(started());
        cell(results, 1).performClick();
        assertEquals(WallpaperSetActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aRecentThemeSearchTappedIsPutBackInTheSearchBox() {
        // A saved recent search that the screen lists as history.
        context.getSharedPreferences("theme_search_history", 0).edit().putString("recent", "alps").commit();
        ThemeSearchMainActivity search = Robolectric.buildActivity(ThemeSearchMainActivity.class).setup().get();
        search.getBinding().historyLayout.getChildAt(0).performClick();
        assertEquals("alps", search.getBinding().searchInput.getText().toString());
        // The cursor is put at the end of the restored text, "alps" being 4 characters long.
        assertEquals(4, search.getBinding().searchInput.getSelectionStart());
    }

    @Test
    public void launcherSearchsClearButtonEmptiesTheQuery() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.views.searchInput.setText("maps");
        // The clear button shows only while the box has text and hides again once it is emptied.
        assertEquals(View.VISIBLE, search.views.clearButton.getVisibility());
        search.views.clearButton.performClick();
        assertEquals("", search.views.searchInput.getText().toString());
        assertEquals(View.GONE, search.views.clearButton.getVisibility());
    }
}
