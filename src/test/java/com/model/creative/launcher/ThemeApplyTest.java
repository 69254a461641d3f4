/*
 * Drives the theme store screens one activity at a time, each built from the intent the previous
 * screen started, and then checks what the Launcher built earlier in the same test shows. Theme
 * files are written into a temporary folder that is put into the static FileUtil2.themeSavePath,
 * so the store reads them as a downloaded theme. clock finds the home-screen view of the Clock
 * shortcut in the shared background model, and clockIcon reports which file its bitmap was decoded
 * from, so an applied theme icon can be told apart from the app's own. The first test applies a
 * downloaded theme and then a built-in style; the second applies the customise panel's scale and
 * shape.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.setting.data.SettingData;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.StoreTestContent;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.welrovan.theme.store.ThemeTabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.screens.ThemeFragment;

import common.FileUtil2;

/** A theme applied in the store reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ThemeApplyTest {
    /**
     * A fresh folder for each test, deleted afterwards, so theme files never carry over between
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final Context context = RuntimeEnvironment.getApplication();

    /** The file the Clock app's icon on the home screen was made from, if any. */
    static String clockIcon(Launcher launcher) {
        Drawable icon = clock(launcher).getIcon();
        // Robolectric records the source path of a bitmap decoded from a file; a drawable that is
        // not a BitmapDrawable gives null.
        return icon instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) icon).getBitmap()).getCreatedFromPath() : null;
    }

    static BubbleTextView clock(Launcher launcher) {
        // Scans the static model's workspace items for the shortcut whose package is
        // com.example.clock.
        for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
            if (item instanceof ShortcutInfo && "com.example.clock".equals(((ShortcutInfo) item).getPackageName())) {
                // The cast requires the view for that item to be a BubbleTextView.
                return (BubbleTextView) launcher.mWorkspace.getViewForTag(item);
            }
        }
        // Fails the calling test when the home screen has no Clock shortcut.
        throw new AssertionError("no Clock icon");
    }

    @Test
    public void aDownloadedThemeGivesTheHomeScreenItsIconsAndWallpaperAndABuiltInStyleTheAppsOwnIcons() throws Exception {
        // The Launcher is built first so that it exists to receive the theme change when it is
        // applied.
        LauncherTestApps.install(context);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The trailing slash matters because later paths, such as the expected icon path, are
        // built by string concatenation.
        FileUtil2.themeSavePath = folder.newFolder("themes").getPath() + "/";
        StoreTestContent.png(new File(FileUtil2.themeSavePath, "Ocean/com.example.clock.png"), Color.CYAN);
        StoreTestContent.png(new File(FileUtil2.themeSavePath, "Ocean/wallpaper.jpg"), Color.GREEN);
        // Mine page, my themes, the downloaded theme's preview, apply.
        KKStoreTabHostActivity.startStore("MINE", context, false, 0);
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(launcher.getApplication()).getNextStartedActivity()).setup().get();
        // Lets the store's tabs finish loading before tab 3 is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((MineIconPackView) store.storeTabs.getTabViews().get(3)).getCurrentTheme().performClick();
        ThemeTabActivity mine = Robolectric.buildActivity(ThemeTabActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        ((GridView) mine.findViewById(com.welrovan.theme.R.id.local_grid)).performItemClick(null, 0, 0);
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        preview.getBinding().actionButton.performClick();
        ThemeApplyActivity applying = Robolectric.buildActivity(ThemeApplyActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // Advances the fake clock by MIN_WAIT so the apply screen's wait runs out and it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ThemeApplyActivity.MIN_WAIT));
        assertTrue(applying.isFinishing());
        assertEquals("com.welrovan.theme.Ocean", SettingData.getThemePackageName(context));
        assertEquals("Ocean", SettingData.getThemeFileName(context));
        String themeIcon = FileUtil2.themeSavePath + "Ocean/com.example.clock.png";
        // The Clock icon is now decoded from the theme's own PNG.
        assertEquals(themeIcon, clockIcon(launcher));
        WallpaperManager wallpapers = WallpaperManager.getInstance(context);
        // The wallpaper is set off the main thread, so the test polls until a system bitmap
        // exists.
        StoreTestContent.await(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(FileUtil2.themeSavePath + "Ocean/wallpaper.jpg", shadowOf(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)).getCreatedFromPath());

        // A built-in style's tile: the apps' own icons come back.
        RecyclerView styles = mine.findViewById(com.welrovan.theme.R.id.style_grid);
        shadowOf(Looper.getMainLooper()).idle();
        // The first tile of the style grid is a built-in style.
        styles.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getPackageName() + ".s8", SettingData.getThemePackageName(context));
        assertEquals("", SettingData.getThemeFileName(context));
        // The Clock icon no longer comes from the Ocean file.
        assertNotEquals(themeIcon, clockIcon(launcher));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCustomisePanelsScaleAndShapeReachTheHomeScreenIcons() throws Exception {
        LauncherTestApps.install(context);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The original icon width, so the scaled width can be compared.
        int size = clock(launcher).getIcon().getBounds().width();
        FileUtil2.themeSavePath = folder.newFolder("themes").getPath() + "/";
        StoreTestContent.png(new File(FileUtil2.themeSavePath, "Ocean/preview1.png"), Color.CYAN);
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class,
                new Intent().putExtra("theme_data", ThemeTabActivity.loadLocalThemes().get(0))).setup().get();
        preview.getBinding().customizeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeFragment panel = preview.getFragment();
        // The assertion below expects progress 40 to give 1.2 times the icon size: a width of 100
        // would become 120, with a tolerance of 1 pixel.
        panel.binding.scaleBar.setProgress(40);
        // setProgress does not call onStopTrackingTouch, so the listener is called directly to
        // apply the scale.
        shadowOf(panel.binding.scaleBar).getOnSeekBarChangeListener().onStopTrackingTouch(panel.binding.scaleBar);
        ((RadioButton) ((ViewGroup) panel.binding.recycler.getChildAt(0)).getChildAt(1).findViewById(R.id.radio)).setChecked(true);
        preview.getBinding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(size * 1.2f, clock(launcher).getIcon().getBounds().width(), 1);
        // A top-left pixel of 0 is fully transparent, so the chosen shape must leave that corner
        // empty.
        assertEquals(0, ((BitmapDrawable) clock(launcher).getIcon()).getBitmap().getPixel(0, 0));
    }
}
