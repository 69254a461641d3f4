/*
 * Robolectric tests of the store's local lists, run with native graphics so decoded bitmaps have
 * real pixels to compare. Before each test the theme save path is pointed at a fresh temporary
 * folder, so one test's themes never reach another. The tests cover the built-in style grid and
 * the downloaded-theme grid of ThemeTabActivity. They also cover the wallpaper tab, which mixes
 * server images with a locally saved file and keeps a bitmap cache per url. Only the wallpaper
 * test starts a content server.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import bean.WallpaperBean;
import common.FileUtil2;
import graphics.GlideRoundTransform;
import storeserver.StoreContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreListsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StoreContentServer server;

    @Before
    public void themeRoot() throws Exception {
        // Every file this class writes under FileUtil2.themeSavePath lands in this per-test
        // folder.
        FileUtil2.themeSavePath = folder.newFolder("themes").getPath() + "/";
    }

    @After
    public void stopServer() {
        // Only the wallpaper test assigns server, so the other tests leave it null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void builtInStyleTileAppliesItsStyle() {
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.style_grid);
        // The grid is laid out at 1080x1920 so its first tiles exist as children before getChildAt
        // is used.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // There are 19 built-in styles, and the tile at index 1 is named "M".
        assertEquals(19, grid.getAdapter().getItemCount());
        View tile = grid.getChildAt(1);
        assertEquals("M", ((TextView) tile.findViewById(R.id.name)).getText().toString());
        tile.performClick();
        // A tile click saves its name under "theme_name" in "theme_favorites" and sends the apply
        // broadcast, the first one in this test.
        assertEquals("M", activity.getSharedPreferences("theme_favorites", 0).getString("theme_name", null));
        Intent applied = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(activity.getPackageName() + ".ACTION_APPLY_THEME", applied.getAction());
    }

    @Test
    public void downloadedThemesShowTheirPreviewAndDropAnUnreadableOne() throws Exception {
        StoreTestContent.png(new File(FileUtil2.themeSavePath, "Ocean/preview1.png"), Color.BLUE);
        File broken = new File(FileUtil2.themeSavePath, "Rust/preview1.png");
        // Rust gets a preview1.png whose bytes are text, so decoding it fails.
        StoreTestContent.text(broken, "not a picture");
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.local_grid);
        // The view is taken straight from the adapter, so the cell order is the adapter's: Ocean
        // at 0, Rust at 1.
        View ocean = grid.getAdapter().getView(0, null, grid);
        assertEquals("Ocean", ((TextView) ocean.findViewById(R.id.plantform_name_new)).getText().toString());
        ImageView oceanPreview = ocean.findViewById(R.id.plantform_icon_new);
        assertEquals(Color.BLUE, ((BitmapDrawable) oceanPreview.getDrawable()).getBitmap().getPixel(0, 0));
        ImageView rustPreview = grid.getAdapter().getView(1, null, grid).findViewById(R.id.plantform_icon_new);
        // An unreadable preview shows a GlideRoundTransform drawable instead, and the next
        // assertion shows that the bad file is deleted.
        assertTrue(rustPreview.getDrawable() instanceof GlideRoundTransform);
        assertFalse(broken.exists());
        // Clicking a downloaded theme starts ThemePreviewActivity.
        grid.performItemClick(ocean, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.ThemePreviewActivity", preview.getComponent().getClassName());
    }

    @Test
    public void anInstalledThemeOfABuiltInKindShowsItsBuiltInPreview() {
        // Forest is a plain folder; Glass.ios also has an installed package named with the theme
        // package prefix plus the folder name.
        new File(FileUtil2.themeSavePath, "Forest").mkdirs();
        new File(FileUtil2.themeSavePath, "Glass.ios").mkdirs();
        PackageInfo glass = new PackageInfo();
        glass.packageName = "com.welrovan.theme.Glass.ios";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(glass);
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.local_grid);
        // The grid's own second cell, bound once (its first one is bound again after measuring).
        ImageView preview = grid.getChildAt(1).findViewById(R.id.plantform_icon_new);
        // The preview must equal the iOS drawable decoded at 360x640, the size the adapter samples
        // to.
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(
                FileUtil2.decodeSampledResource(activity.getResources(), R.drawable.theme_preview_ios, 360, 640)));
        // kinds and previews are parallel: each package suffix must resolve to the built-in
        // drawable at the same index.
        String[] kinds = {".s8.unity", ".cube_3d", ".colortheme"};
        int[] previews = {R.drawable.theme_preview_unity, R.drawable.theme_preview_cube, R.drawable.theme_preview_color};
        for (int i = 0; i < kinds.length; i++) {
            assertTrue(activity.localAdapter.resolveThemeBitmap("com.welrovan.theme.Glass" + kinds[i]).sameAs(
                    FileUtil2.decodeSampledResource(activity.getResources(), previews[i], 360, 640)));
        }
    }

    @Test
    public void wallpapersComeFromTheServerOrFromTheirSavedFileAndATapOpensOne() throws Exception {
        File content = folder.newFolder("content");
        // The server offers beach (yellow) and forest (green).
        StoreTestContent.png(new File(content, "wallpapers/beach.png"), Color.YELLOW);
        StoreTestContent.png(new File(content, "wallpapers/forest.png"), Color.GREEN);
        // A saved wallpaper is kept at the cell's size, not at its own.
        Bitmap saved = Bitmap.createBitmap(1200, 960, Bitmap.Config.ARGB_8888);
        saved.eraseColor(Color.RED);
        new File(FileUtil2.themeSavePath, "wallpaper").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(FileUtil2.themeSavePath, "wallpaper/forest.jpg"))) {
            saved.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server = StoreTestContent.serve(RuntimeEnvironment.getApplication(), content);
        WallpaperTabActivity activity = app.screens.StoreTabsTest.openWallpaperTab();
        StoreTestContent.await(() -> activity.adapter != null);
        // Only the two server wallpapers are listed.
        assertEquals(2, activity.adapter.getCount());
        ViewGroup grid = activity.grid;
        ImageView beach = activity.adapter.getView(0, null, grid).findViewById(R.id.wallpaper_thumb);
        // The grid's own cells load the same url, so this cell's task may end after the cache is filled.
        StoreTestContent.await(() -> ((BitmapDrawable) beach.getDrawable()).getBitmap().getPixel(0, 0) == Color.YELLOW);
        WallpaperBean forestBean = (WallpaperBean) activity.adapter.getItem(1);
        ImageView forest = activity.adapter.getView(1, null, grid).findViewById(R.id.wallpaper_thumb);
        // The cached forest bitmap is narrower than the 1200-pixel saved file, because it was
        // decoded at the cell's size.
        assertTrue(((Bitmap) activity.adapter.bitmapCache.get(forestBean.url)).getWidth() < 1200);
        assertEquals(Color.RED, ((BitmapDrawable) forest.getDrawable()).getBitmap().getPixel(0, 0));
        // A cell moved from a wallpaper still downloading to a cached one keeps the cached one.
        activity.adapter.bitmapCache.remove(((WallpaperBean) activity.adapter.getItem(0)).url);
        View cell = activity.adapter.getView(0, null, grid);
        AsyncTask<?, ?, ?> download = (AsyncTask<?, ?, ?>) cell.findViewById(R.id.wallpaper_thumb).getTag();
        // The same cell is rebound for forest, which is cached, while the beach task is still
        // running.
        ImageView moved = activity.adapter.getView(1, cell, grid).findViewById(R.id.wallpaper_thumb);
        // Waiting until the task finishes gives its late result the chance to reach the moved cell
        // before the check.
        StoreTestContent.await(() -> download.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(Color.RED, ((BitmapDrawable) moved.getDrawable()).getBitmap().getPixel(0, 0));
        // A tap opens WallpaperSetActivity with the tapped WallpaperBean under "wallpaper_data",
        // matched here by url.
        activity.adapter.getView(1, null, grid).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(forestBean.url, ((WallpaperBean) opened.getSerializableExtra("wallpaper_data")).url);
    }
}
