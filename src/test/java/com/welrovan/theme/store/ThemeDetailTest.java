/*
 * Robolectric tests of the theme detail flow against a content server that setup fills with two
 * themes. Ocean has four previews, a clock icon, a wallpaper, a likes count of 10 and the category
 * Sea; Gold has one preview and a prime file. theme() fetches and parses the server's config on
 * each call, and detail() opens ThemeDetailActivity with the bean under "theme_data". The tests
 * cover likes stored through FavoriteManager, the online list, download, preview and apply, failed
 * downloads, the category list with its timeout, and the prime and storage checks. Each test gets
 * a fresh theme folder, and shared storage is reported as mounted until a test changes it.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;

import app.theme.FavoriteManager;
import bean.ThemeBean;
import common.FileUtil2;
import storeserver.StoreContentServer;
import theme.store.ui.PromoDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StoreContentServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Setup runs before each test, so every test starts with no installed themes and the same
     * server content.
     */
    @Before
    public void themeRoot() throws Exception {
        FileUtil2.themeSavePath = folder.newFolder("themes").getPath() + "/";
        // Downloads need mounted shared storage; the last test switches it to removed to show the
        // refusal.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File content = folder.newFolder("content");
        for (int i = 1; i <= 4; i++) {
            StoreTestContent.png(new File(content, "themes/Ocean/preview" + i + ".png"), Color.BLUE);
        }
        StoreTestContent.png(new File(content, "themes/Ocean/icon_clock.png"), Color.CYAN);
        StoreTestContent.png(new File(content, "themes/Ocean/wallpaper.jpg"), Color.GREEN);
        // The server's likes count for Ocean is 10, which is why one like shows "11" and un-liking
        // it shows "10" again.
        StoreTestContent.text(new File(content, "themes/Ocean/likes"), "10");
        StoreTestContent.text(new File(content, "themes/Ocean/category"), "Sea");
        StoreTestContent.png(new File(content, "themes/Gold/preview1.png"), Color.YELLOW);
        // Gold's prime file is empty, so only its presence can mark Gold; the last test shows Gold
        // is not downloaded for an unpaid user.
        StoreTestContent.text(new File(content, "themes/Gold/prime"), "");
        server = StoreTestContent.serve(context, content);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each call fetches the config from the server again and parses it into fresh beans, so a test
     * may change a returned bean without affecting later calls; an unknown name fails with the
     * name as its message.
     */
    private ThemeBean theme(String name) throws Exception {
        for (ThemeBean bean : ThemeConfigService.parseThemes(ThemeConfigService.fetchThemeConfig(context))) {
            if (bean.name.equals(name)) {
                return bean;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * setup() takes the activity through its visible lifecycle states before it is returned.
     */
    private ThemeDetailActivity detail(ThemeBean bean) {
        return Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(context, ThemeDetailActivity.class).putExtra("theme_data", bean)).setup().get();
    }

    @Test
    public void likeOnTheDetailPageIsKeptUnderTheNameAndListsTheOtherThemes() throws Exception {
        ThemeDetailActivity activity = detail(theme("Ocean"));
        // The screenshot pager shows the previews after the cover (three of four), never fewer than two.
        assertEquals(3, activity.getBinding().previewList.getAdapter().getItemCount());
        // Gold has a single preview, yet the pager still has two items.
        assertEquals(2, detail(theme("Gold")).getBinding().previewList.getAdapter().getItemCount());
        // A like raises the shown count from 10 to 11 and stores both the flag and the count under
        // the theme's name.
        activity.getBinding().likeIcon.performClick();
        assertEquals("11", activity.getBinding().likeCount.getText().toString());
        assertTrue(FavoriteManager.isFavorite(activity, "Ocean"));
        assertEquals(11, FavoriteManager.getFavoriteCount(activity, 0, "Ocean"));
        activity.getBinding().likeIcon.performClick();
        assertEquals("10", activity.getBinding().likeCount.getText().toString());
        assertFalse(FavoriteManager.isFavorite(activity, "Ocean"));
        // A page opened again shows the saved state; the other theme is listed below it.
        FavoriteManager.setFavoriteCount(activity, 11, "Ocean");
        FavoriteManager.setFavorite(activity, "Ocean", true);
        ThemeDetailActivity again = detail(theme("Ocean"));
        assertEquals("11", again.getBinding().likeCount.getText().toString());
        RecyclerView related = again.getBinding().latestList;
        // The related list holds only Gold, because the page's own theme, Ocean, is left out.
        StoreTestContent.await(() -> related.getAdapter().getItemCount() == 1);
        // A layout pass is needed before getChildAt returns Gold's row.
        layout(related);
        View gold = related.getChildAt(0);
        gold.findViewById(R.id.favorite_button).performClick();
        assertTrue(FavoriteManager.isFavorite(again, "Gold"));
        // Un-liking it saves the count back down.
        gold.findViewById(R.id.favorite_button).performClick();
        // A default of -1 would come back if no count were stored, so 0 shows that the un-like
        // saved Gold's count back down.
        assertEquals(0, FavoriteManager.getFavoriteCount(again, -1, "Gold"));
        gold.performClick();
        assertEquals("Gold", ((ThemeBean) shadowOf(again).getNextStartedActivity().getSerializableExtra("theme_data")).name);
    }

    /**
     * Uses the same exact 1080x1920 layout that the grid test uses, so child rows exist for the
     * lookups that follow.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theOnlineListOpensADetailPageAndLikesInPlace() throws Exception {
        // A stored count more than one above the server's is not the user's like: it is reset.
        FavoriteManager.setFavoriteCount(context, 14, "Ocean");
        // The settings open the store at its theme page.
        KKStoreTabHostActivity.startStore("THEME", context, false, 0);
        // startStore starts the store through the application, so the intent is read from the
        // application's shadow.
        KKStoreTabHostActivity activity = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The first tab view is the theme page, and its adapter appears only after the config is
        // loaded.
        ThemeListView page = (ThemeListView) activity.storeTabs.getTabViews().get(0);
        StoreTestContent.await(() -> page.getAdapter() != null);
        GridView grid = page.getGrid();
        // The page shows three cells; Ocean is at index 1.
        assertEquals(3, page.getAdapter().getCount());
        View ocean = page.getAdapter().getView(1, null, grid);
        ocean.findViewById(R.id.new_theme_favorites).performClick();
        assertEquals("11", ((TextView) ocean.findViewById(R.id.count)).getText().toString());
        assertTrue(ocean.findViewById(R.id.new_theme_favorites_img).isSelected());
        // Tapping Ocean's icon opens its detail page, which also reads 11.
        ocean.findViewById(R.id.plantform_icon_new).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Ocean", ((ThemeBean) open.getSerializableExtra("theme_data")).name);
        assertEquals("11", detail((ThemeBean) open.getSerializableExtra("theme_data")).getBinding().likeCount.getText().toString());
        // The icon of the cell at index 2 starts an ACTION_VIEW intent instead of a detail page.
        page.getAdapter().getView(2, null, grid).findViewById(R.id.plantform_icon_new).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void downloadUnzipsTheThemeThenItsPreviewAppliesIt() throws Exception {
        ThemeDetailActivity activity = detail(theme("Ocean"));
        // The first click downloads and unzips into themeSavePath/Ocean; the wait ends once both
        // unzipped files exist.
        activity.getBinding().downloadButton.performClick();
        File folder = new File(FileUtil2.themeSavePath, "Ocean");
        StoreTestContent.await(() -> new File(folder, "wallpaper.jpg").exists() && new File(folder, "icon_clock.png").exists());
        assertEquals(context.getString(R.string.install), activity.getBinding().downloadButton.currentText);
        // After install, the same button's second click opens ThemePreviewActivity.
        activity.getBinding().downloadButton.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemePreviewActivity.class.getName(), open.getComponent().getClassName());

        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, open).setup().get();
        RecyclerView grid = preview.getBinding().previewGrid;
        // The preview grid fills to 5 items from the unzipped theme.
        StoreTestContent.await(() -> grid.getAdapter().getItemCount() == 5);
        preview.getBinding().likeIcon.performClick();
        assertEquals("11", preview.getBinding().likeCount.getText().toString());
        assertTrue(FavoriteManager.isFavorite(preview, "Ocean"));
        // The theme's own tab opens the same preview with the saved like.
        assertEquals("11", Robolectric.buildActivity(ThemePreviewActivity.class, new Intent(context, ThemePreviewActivity.class)
                .putExtra("theme_data", ThemeTabActivity.loadLocalThemes().get(0))).setup().get().getBinding().likeCount.getText().toString());
        // Auto-fit is set before apply so that the apply step saves "shape_stroke_color_auto_fit"
        // as true.
        preview.getThemeUtil().setAutoFitStroke(true);
        preview.getBinding().actionButton.performClick();
        assertEquals("Ocean", context.getSharedPreferences("theme_favorites", 0).getString("theme_name", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("shape_stroke_color_auto_fit", false));
        // The apply broadcast is the second one sent in this test and carries the theme name under
        // "EXTRA_THEME_NAME".
        Intent applied = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
        assertEquals(context.getPackageName() + ".ACTION_APPLY_THEME", applied.getAction());
        assertEquals("Ocean", applied.getStringExtra("EXTRA_THEME_NAME"));
        // The apply screen shows the theme, for at least its minimum time, and its heart unlikes it.
        ThemeApplyActivity applying = Robolectric.buildActivity(ThemeApplyActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // After 1000 ms the minimum delay has not passed, and after 1500 ms it has, so it falls
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(applying.delayPassed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(applying.delayPassed);
        applying.favoriteButton.performClick();
        assertEquals("10", applying.favoriteCountView.getText().toString());
        assertFalse(FavoriteManager.isFavorite(preview, "Ocean"));
        // The preview's back button finishes the activity.
        preview.getBinding().backButton.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aDownloadCutOffPartWayOrOfAMalformedUrlLeavesTheButtonToDownloadAgain() throws Exception {
        ThemeBean ocean = theme("Ocean");
        // The real zip is read from the content server so that the cut-off server can send half of
        // it.
        byte[] zip = new URL(ocean.zipUrl).openStream().readAllBytes();
        // The connection drops after half the zip; the server sent no length.
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cut.createContext("/", exchange -> {
            // A length of 0 makes HttpServer send a chunked body, so the client learns no size in
            // advance, and the thrown exception ends the exchange after half the bytes.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(zip, 0, zip.length / 2);
            exchange.getResponseBody().flush();
            throw new IOException("dropped");
        });
        cut.start();
        // Then the server has no such file (the cut-off part is still saved), then the url is malformed.
        for (String url : new String[] {"http://" + cut.getAddress().getHostString() + ":" + cut.getAddress().getPort() + "/Ocean.zip", server.url() + "no/Ocean.zip", "Ocean.zip"}) {
            ocean.zipUrl = url;
            DownLoadButton button = detail(ocean).getBinding().downloadButton;
            button.performClick();
            // State 1 is read as downloading; each case waits until it ends and expects 0, the
            // state that offers a download again.
            StoreTestContent.await(() -> button.state != 1);
            assertEquals(url, 0, button.state);
        }
        cut.stop(0);
        // None of the three failures leaves an Ocean theme folder.
        assertFalse(new File(FileUtil2.themeSavePath, "Ocean").exists());
    }

    /**
     * Opens the detail page, taps its category and builds the category screen from the intent it
     * started.
     */
    private ThemeEachCategoryActivity category(ThemeBean bean) {
        ThemeDetailActivity activity = detail(bean);
        activity.getBinding().themeCategory.performClick();
        return Robolectric.buildActivity(ThemeEachCategoryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aThemesCategoryListsItsThemesARowOpensItsPageAndWithNoneGivesUpWaitingAfterTenSeconds() throws Exception {
        ThemeEachCategoryActivity sea = category(theme("Ocean"));
        // Sea lists only Ocean, and the loading dialog is gone once the list has arrived.
        StoreTestContent.await(() -> !sea.themeList.isEmpty());
        assertEquals(1, sea.themeList.size());
        assertFalse(sea.loadingDialog.isShowing());
        sea.listView.getChildAt(0).performClick();
        assertEquals("Ocean", ((ThemeBean) shadowOf(sea).getNextStartedActivity().getSerializableExtra("theme_data")).name);
        ThemeBean gold = theme("Gold");
        // No theme on the server has the category Forest, so the dialog stays up until TIMEOUT
        // passes on the main looper, and then the time-out toast is shown.
        gold.category = "Forest";
        ThemeEachCategoryActivity forest = category(gold);
        assertTrue(forest.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ThemeEachCategoryActivity.TIMEOUT));
        assertFalse(forest.loadingDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPrimeThemeIsNotDownloadedForAnUnpaidUserNorAnyThemeWithoutStorage() throws Exception {
        ThemeDetailActivity activity = detail(theme("Gold"));
        // Gold is prime, so the click leaves the button in state 0 and opens
        // ThemeDownloadActivity.
        activity.getBinding().downloadButton.performClick();
        assertEquals(0, activity.getBinding().downloadButton.state);
        // Its download page offers a video to watch for it; the ad service has none to show, so nothing unlocks.
        ThemeDownloadActivity download = Robolectric.buildActivity(ThemeDownloadActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        download.downloadButton.performClick();
        // The download button shows PromoDialog, whose unlock button only produces the no-video
        // toast and closes the dialog.
        PromoDialog promo = (PromoDialog) ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.unlockButton).performClick();
        assertEquals(context.getString(R.string.no_reward_video), ShadowToast.getTextOfLatestToast());
        assertFalse(promo.isShowing());
        assertEquals(0, download.downloadButton.state);
        // Neither the theme folder nor the zip of Gold was written.
        assertFalse(new File(FileUtil2.themeSavePath, "Gold").exists());
        assertFalse(new File(FileUtil2.themeSavePath, "Gold.zip").exists());
        // Without writable shared storage a free theme isn't downloaded either.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        detail(theme("Ocean")).getBinding().downloadButton.performClick();
        assertEquals(context.getString(R.string.sdcard_unavailable), ShadowToast.getTextOfLatestToast());
        // With storage removed, a free theme is refused with the unavailable-storage toast, and no
        // zip is written.
        assertFalse(new File(FileUtil2.themeSavePath, "Ocean.zip").exists());
    }
}
