package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
        FileUtil2.themeSavePath = folder.newFolder("themes").getPath() + "/";
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void builtInStyleTileAppliesItsStyle() {
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.style_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(19, grid.getAdapter().getItemCount());
        View tile = grid.getChildAt(1);
        assertEquals("M", ((TextView) tile.findViewById(R.id.name)).getText().toString());
        tile.performClick();
        assertEquals("M", activity.getSharedPreferences("theme_favorites", 0).getString("theme_name", null));
        Intent applied = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(activity.getPackageName() + ".ACTION_APPLY_THEME", applied.getAction());
    }

    @Test
    public void downloadedThemesShowTheirPreviewAndDropAnUnreadableOne() throws Exception {
        StoreTestContent.png(new File(FileUtil2.themeSavePath, "Ocean/preview1.png"), Color.BLUE);
        File broken = new File(FileUtil2.themeSavePath, "Rust/preview1.png");
        StoreTestContent.text(broken, "not a picture");
        ThemeTabActivity activity = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.local_grid);
        View ocean = grid.getAdapter().getView(0, null, grid);
        assertEquals("Ocean", ((TextView) ocean.findViewById(R.id.plantform_name_new)).getText().toString());
        ImageView oceanPreview = ocean.findViewById(R.id.plantform_icon_new);
        assertEquals(Color.BLUE, ((BitmapDrawable) oceanPreview.getDrawable()).getBitmap().getPixel(0, 0));
        ImageView rustPreview = grid.getAdapter().getView(1, null, grid).findViewById(R.id.plantform_icon_new);
        assertTrue(rustPreview.getDrawable() instanceof GlideRoundTransform);
        assertFalse(broken.exists());
        grid.performItemClick(ocean, 0, 0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welrovan.theme.store.ThemePreviewActivity", preview.getComponent().getClassName());
    }

    @Test
    public void wallpapersComeFromTheServerOrFromTheirSavedFileAndATapOpensOne() throws Exception {
        File content = folder.newFolder("content");
        StoreTestContent.png(new File(content, "wallpapers/beach.png"), Color.YELLOW);
        StoreTestContent.png(new File(content, "wallpapers/forest.png"), Color.GREEN);
        StoreTestContent.png(new File(FileUtil2.themeSavePath, "wallpaper/forest.jpg"), Color.RED);
        server = StoreTestContent.serve(RuntimeEnvironment.getApplication(), content);
        WallpaperTabActivity activity = app.screens.StoreTabsTest.openWallpaperTab();
        StoreTestContent.await(() -> activity.adapter != null);
        assertEquals(2, activity.adapter.getCount());
        ViewGroup grid = activity.grid;
        ImageView beach = activity.adapter.getView(0, null, grid).findViewById(R.id.wallpaper_thumb);
        // The grid's own cells load the same url, so this cell's task may end after the cache is filled.
        StoreTestContent.await(() -> ((BitmapDrawable) beach.getDrawable()).getBitmap().getPixel(0, 0) == Color.YELLOW);
        WallpaperBean forestBean = (WallpaperBean) activity.adapter.getItem(1);
        ImageView forest = activity.adapter.getView(1, null, grid).findViewById(R.id.wallpaper_thumb);
        assertNotNull(activity.adapter.bitmapCache.get(forestBean.url));
        assertEquals(Color.RED, ((BitmapDrawable) forest.getDrawable()).getBitmap().getPixel(0, 0));
        activity.adapter.getView(1, null, grid).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(forestBean.url, ((WallpaperBean) opened.getSerializableExtra("wallpaper_data")).url);
    }
}
