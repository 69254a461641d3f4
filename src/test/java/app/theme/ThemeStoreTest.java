/*
 * Theme store tests covering data-binding layout lookup, downloading a wallpaper on apply and
 * refusing a prime wallpaper. Both download tests serve files from the app's cache directory
 * through local test servers, so no outside network is involved. Each test stops its server before
 * asserting, so a failed assertion does not leave it running. The download test polls the main
 * looper while the transfer runs on another thread, so that posted progress updates reach the
 * views.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import androidx.databinding.MergedDataBinderMapper;

import bean.WallpaperBean;

import com.model.creative.launcher.R;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.StoreTestContent;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import resourceserver.ResourceListServer;
import storeserver.StoreContentServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    @Test
    public void theAppsMapperFindsAThemeStoreLayoutByItsRootTag() {
        // The merged mapper only knows layouts from the mappers added to it; here that is the
        // app's generated one.
        MergedDataBinderMapper mapper = new MergedDataBinderMapper();
        mapper.addMapper(new com.model.creative.launcher.DataBinderMapperImpl());
        // Tags take the form "layout/<name>_0", and each maps to its layout resource id.
        assertEquals(R.layout.mine_tab_activity, mapper.getLayoutId("layout/mine_tab_activity_0"));
        assertEquals(R.layout.wallpaper_preview_bottom_bar_layout, mapper.getLayoutId("layout/wallpaper_preview_bottom_bar_layout_0"));
        assertEquals(R.layout.search, mapper.getLayoutId("layout/search_0"));
        // An unknown tag gives 0 rather than an error.
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
    }

    @Test
    public void applyingAWallpaperNotYetSavedDownloadsItShowingItsProgressOnTheButtonAndPicture() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "content");
        root.mkdirs();
        // 50000 zero bytes, so the final length check shows the whole file was saved.
        Files.write(new File(root, "sea.jpg").toPath(), new byte[50000]);
        ResourceListServer server = new ResourceListServer(root, 0);
        WallpaperBean bean = new WallpaperBean();
        bean.id = "sea";
        // The wallpaper URL points at this local server, and the bean's id gives the saved file
        // its identity.
        bean.url = server.url() + "sea.jpg";
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent().putExtra("wallpaper_data", bean)).setup().get();
        DownLoadButton button = activity.findViewById(R.id.apply_button);
        WallpaperPreviewItemView preview = activity.findViewById(R.id.wallpaper_preview);
        button.performClick();
        // Polls for at most 500 rounds of 20 ms, about 10 s, running the main looper each round so
        // progress posted from the download thread reaches the button and the preview.
        for (int i = 0; i < 500 && button.progress < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.stop();
        assertEquals(100, button.progress);
        // The preview's progress bar must reach 100 as well, so both views follow the same
        // download.
        assertEquals(100, preview.binding.progressBar.getProgress());
        assertEquals(50000, new File(activity.bean.path).length());
    }

    @Test
    public void aPrimeWallpaperOfTheStoresGridShowsThePrimeOfferAndIsNotSet() throws Exception {
        File content = new File(RuntimeEnvironment.getApplication().getCacheDir(), "store");
        // Writes a yellow PNG under the store's prime folder, which marks it as a prime wallpaper.
        StoreTestContent.png(new File(content, "wallpapers/prime/gold.png"), Color.YELLOW);
        StoreContentServer server = StoreTestContent.serve(RuntimeEnvironment.getApplication(), content);
        WallpaperTabActivity tab = app.screens.StoreTabsTest.openWallpaperTab();
        // Waits until the grid's adapter has loaded, since the content arrives from the server
        // asynchronously.
        StoreTestContent.await(() -> tab.adapter != null);
        tab.adapter.getView(0, null, tab.grid).performClick();
        // Starts the set activity with the intent the grid click launched, so it gets the clicked
        // wallpaper's data.
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.apply_button).performClick();
        server.stop();
        // Applying a prime wallpaper shows the prime-only message and writes no file.
        assertEquals(set.getString(R.string.wallpaper_prime_only), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(new File(set.bean.path).exists());
    }
}
