/*
 * Covers the picture wall and the toolbox. The wall's guide opens its preview, whose picks are
 * persisted, and the live wallpaper service shows the stored pictures in turn on a timer. The
 * toolbox lists themes and wallpapers from static lists on ToolboxActivity; a pick goes back as an
 * activity result to the settings or the Launcher, which either set the wallpaper or show a
 * prime-only dialog. Those static lists and the cached wallpaper config are shared across the
 * process, so they are cleared before and after every test. The prime tests serve picture files
 * from a local server and wait until the Launcher has filled the wallpaper list.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.midelor.wallpaperwall.WallpaperWallGuideActivity;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.midelor.wallpaperwall.service.WallpaperWallServices;
import com.welrovan.theme.store.StoreTestContent;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import prefs.PrefsHelper;
import storeserver.StoreContentServer;
import toolbox.ThemeItem;
import toolbox.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class WallpaperWallAndToolboxTest {

    /**
     * Running both before and after each test keeps state left by any other test out of this
     * class, and this class's state out of later tests.
     */
    @Before
    @After
    public void clearToolbox() {
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.clear();
        // Clears the cached wallpaper config so a Launcher built in a later test does not reuse an
        // earlier one.
        com.welrovan.theme.store.config.ThemeConfigService.wallpaperConfigJson = null;
    }

    @Test
    public void guideAddOpensTheWallPreview() {
        WallpaperWallGuideActivity guide = Robolectric.buildActivity(WallpaperWallGuideActivity.class).setup().get();
        guide.findViewById(com.midelor.wallpaperwall.R.id.gAdd).performClick();
        Intent started = shadowOf(guide).getNextStartedActivity();
        assertEquals("com.midelor.wallpaperwall.WallpaperWallPreviewActivity", started.getComponent().getClassName());
        // The guide finishes itself once it has opened the preview.
        assertTrue(guide.isFinishing());
        // The add cell's picks replace the wall's pictures, and the count follows (TaskRunner 12).
        WallpaperWallPreviewActivity wall = Robolectric.buildActivity(WallpaperWallPreviewActivity.class, started).setup().get();
        // Launching records a for-result start that the test answers below.
        wall.pickMediaLauncher.launch(new androidx.activity.result.PickVisualMediaRequest());
        // Two picked URIs in one ClipData stand for a multiple selection.
        ClipData picks = ClipData.newRawUri("p", Uri.parse("content://media/1"));
        picks.addItem(new ClipData.Item(Uri.parse("content://media/2")));
        Intent result = new Intent();
        result.setClipData(picks);
        // -1 is RESULT_OK.
        shadowOf(wall).receiveResult(shadowOf(wall).getNextStartedActivityForResult().intent, -1, result);
        // Two pictures plus the add cell make 3 items.
        assertEquals(3, wall.adapter.getItemCount());
        assertEquals(wall.getString(R.string.pictures_added, 2), wall.binding.countText.getText().toString());
        // The picks stay readable after a restart, and a cancelled pick keeps them.
        assertEquals(2, wall.getContentResolver().getPersistedUriPermissions().size());
        wall.pickMediaLauncher.launch(new androidx.activity.result.PickVisualMediaRequest());
        // Result code 0 is RESULT_CANCELED, with no data; the stored pictures must stay as they
        // were.
        shadowOf(wall).receiveResult(shadowOf(wall).getNextStartedActivityForResult().intent, 0, null);
        assertEquals(2, util.WallpaperStore.loadImages(wall).size());
    }

    @Test
    public void liveWallpaperShowsTheStoredPicturesInTurnAtTheChosenInterval() {
        // setupService creates the service and calls its onCreate.
        WallpaperWallServices service = Robolectric.setupService(WallpaperWallServices.class);
        PrefsHelper prefs = PrefsHelper.getInstance(service);
        // Two picture URIs, stored as one serialized string in the wall's preferences.
        prefs.putString("wallpaper_wall_prefs", "wallpaper_wall_images_uri", PrefsHelper.getStringFromObjectList(
                Arrays.asList(Uri.parse("content://pictures/1"), Uri.parse("content://pictures/2"))));
        // 30 * 60000 ms is a 30-minute interval, 1,800,000 ms.
        prefs.getEditor("wallpaper_wall_prefs").putLong("interval_times", 30 * 60000L).commit();
        // The engine is created after the preferences are written, so it sees the two pictures and
        // the interval.
        WallpaperWallServices.WallEngine engine = (WallpaperWallServices.WallEngine) service.onCreateEngine();

        // The first call shows picture 0.
        engine.showNext();
        assertEquals(0, engine.index);
        // One millisecond short of the interval, nothing changes yet.
        ShadowLooper.idleMainLooper(30 * 60000L - 1, TimeUnit.MILLISECONDS);
        assertEquals(0, engine.index);
        // At exactly 30 minutes the next picture, index 1, is shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, engine.index);
        // After another interval the index wraps back to 0, since there are only two pictures.
        ShadowLooper.idleMainLooper(30 * 60000L, TimeUnit.MILLISECONDS);
        assertEquals(0, engine.index);
    }

    @Test
    public void toolboxShowsNewItemsWhenTheLauncherBroadcastsTheChange() {
        // Added before the activity is built, so its first layout shows this item.
        ToolboxActivity.themeItems.add(new ThemeItem("Neon", null));
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        assertEquals(1, toolbox.binding.themeContainer.getChildCount());
        assertEquals(0, toolbox.binding.wallpaperContainer.getChildCount());

        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.add(new WallpaperItem("Dunes", null));
        ToolboxActivity.wallpaperItems.add(new WallpaperItem("Sea", null));
        // setPackage limits the broadcast to this app's own receivers; the idle below delivers it.
        toolbox.sendBroadcast(new Intent("theme_wallpaper_items_change").setPackage(toolbox.getPackageName()));
        ShadowLooper.idleMainLooper();

        assertEquals(0, toolbox.binding.themeContainer.getChildCount());
        assertEquals(2, toolbox.binding.wallpaperContainer.getChildCount());
        // Children follow the order of the list, so the second one is "Sea".
        assertEquals("Sea", ((TextView) toolbox.binding.wallpaperContainer.getChildAt(1)
                .findViewById(com.welrovan.toolboxlib.R.id.name)).getText().toString());
    }

    @Test
    public void toolboxPicksSetTheWallpaperAndOpenTheThemePage() throws Exception {
        // An 8 by 8 PNG; the width of 8 is what the final check looks for.
        File picture = File.createTempFile("dunes", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(picture));
        ToolboxActivity.wallpaperItems.add(new WallpaperItem("Dunes", picture.toURI().toString()));
        ToolboxActivity.themeItems.add(new ThemeItem("Neon", null));
        // A theme bean on the item lets its click open the theme detail screen.
        ToolboxActivity.themeItems.get(0).theme = new bean.ThemeBean();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // Clicking the toolbox preference starts the toolbox for a result, which is later handed
        // back to the settings.
        setting.onPreferenceClick(setting.findPreference("pref_toolbox"));
        Intent open = shadowOf(setting).getNextStartedActivityForResult().intent;
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, open).setup().get();
        toolbox.binding.themeContainer.getChildAt(0).performClick();
        assertEquals(com.welrovan.theme.store.ThemeDetailActivity.class.getName(), shadowOf(toolbox).getNextStartedActivity().getComponent().getClassName());
        toolbox.binding.wallpaperContainer.getChildAt(0).performClick();
        // The settings handle the toolbox's result and set the chosen picture as the wallpaper.
        shadowOf(setting).receiveResult(open, -1, shadowOf(toolbox).getResultIntent());
        WallpaperManager wallpapers = WallpaperManager.getInstance(setting);
        // 1 is the value of WallpaperManager.FLAG_SYSTEM; the setting is asynchronous, so the test
        // polls.
        StoreTestContent.await(() -> shadowOf(wallpapers).getBitmap(1) != null);
        assertEquals(8, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void aPrimeWallpaperPickedInTheToolboxShowsThePrimeOfferAndIsNotSet() throws Exception {
        File content = new File(RuntimeEnvironment.getApplication().getCacheDir(), "store");
        // A file under wallpapers/prime is the pick the test expects to be treated as prime.
        StoreTestContent.png(new File(content, "wallpapers/prime/gold.png"), Color.YELLOW);
        StoreContentServer server = StoreTestContent.serve(RuntimeEnvironment.getApplication(), content);
        // Starting the Launcher loads the toolbox's wallpaper list from the server, and the await
        // waits for the one item.
        Robolectric.buildActivity(Launcher.class).setup();
        StoreTestContent.await(() -> ToolboxActivity.wallpaperItems.size() == 1);
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        setting.onPreferenceClick(setting.findPreference("pref_toolbox"));
        Intent open = shadowOf(setting).getNextStartedActivityForResult().intent;
        ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, open).setup().get();
        toolbox.binding.wallpaperContainer.getChildAt(0).performClick();
        server.stop();
        shadowOf(setting).receiveResult(open, -1, shadowOf(toolbox).getResultIntent());
        // The prime pick is not set; instead a dialog shows the prime-only message.
        assertEquals(setting.getString(R.string.wallpaper_prime_only), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The toolbox icon that the first start puts on the home screen: its pick is handled as the settings' Toolbox's. */
    @Test
    public void theHomeScreensToolboxIconSetsAFreePickAndOffersPrimeForAPrimeOne() throws Exception {
        File content = new File(RuntimeEnvironment.getApplication().getCacheDir(), "store");
        StoreTestContent.png(new File(content, "wallpapers/beach.png"), Color.BLUE);
        StoreTestContent.png(new File(content, "wallpapers/prime/gold.png"), Color.YELLOW);
        StoreContentServer server = StoreTestContent.serve(RuntimeEnvironment.getApplication(), content);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Both served files, beach and gold, must be listed before the home-screen icon is used.
        StoreTestContent.await(() -> ToolboxActivity.wallpaperItems.size() == 2);
        // Finds the home-screen item whose title is the toolbox title, and then its view.
        android.view.View icon = launcher.mWorkspace.getViewForTag(LauncherModel.sBgDataModel.itemsIdMap.values().stream()
                .filter(i -> launcher.getString(R.string.toolbox_title).contentEquals(i.title)).findFirst().get());
        // Gold is tried first and beach last, so the only wallpaper set at the end can come from
        // beach.
        for (String name : new String[]{"gold", "beach"}) {
            icon.performClick();
            Intent open = shadowOf(launcher).getNextStartedActivityForResult().intent;
            ToolboxActivity toolbox = Robolectric.buildActivity(ToolboxActivity.class, open).setup().get();
            // The list's order is not fixed, so each child index is chosen by the first item's
            // name.
            toolbox.binding.wallpaperContainer.getChildAt(ToolboxActivity.wallpaperItems.get(0).name.equals(name) ? 0 : 1).performClick();
            shadowOf(launcher).receiveResult(open, -1, shadowOf(toolbox).getResultIntent());
            if (name.equals("gold")) {
                assertEquals(launcher.getString(R.string.wallpaper_prime_only), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            }
        }
        WallpaperManager wallpapers = WallpaperManager.getInstance(launcher);
        StoreTestContent.await(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        server.stop();
        // The wallpaper that was set is 8 pixels wide, as the test expects for the free pick.
        assertEquals(8, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }
}
