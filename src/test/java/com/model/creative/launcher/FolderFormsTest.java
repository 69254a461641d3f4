/*
 * Checks two folder preview styles chosen through the "pref_key_folder_preview_style" preference:
 * "expand" and "super". loadFolder writes that preference, builds the Launcher, inserts folder 70
 * and runs the loader. It returns the bound FolderIcon and leaves the activity in the launcher
 * field for the asserts. The super test then drives the settings screen that the long press
 * starts. It serves a background from a local ResourceListServer and polls with await until the
 * download and the UI catch up, then applies the background to the folder's layout.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.model.creative.launcher.folder.FolderSuperConfigActivity;
import com.model.creative.launcher.folder.FolderSuperLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import resourceserver.ResourceListServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FolderFormsTest {
    Launcher launcher;

    /** Starts the launcher with the folder style setting, and loads a folder (id 70, two cells wide) on its home screen. */
    FolderIcon loadFolder(String style) {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        // Committed before the activity is built, so the style is already stored when the Launcher
        // starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_key_folder_preview_style", style).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestFavorites.item(launcher, 70, "Tools", 2, -100, 1, 2, 3, 2);
        launcher.mModel.startLoader();
        // Runs the work the loader queued on the main looper, so the folder icon is bound before
        // getFolderIconForId looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher.mWorkspace.getFolderIconForId(70);
    }

    /**
     * Polls up to 500 times. Each round moves the main looper 20 ms on and sleeps 20 ms of real
     * time, so background threads can progress too. On timeout it returns quietly and the caller's
     * asserts report the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void theExpandStyleShowsFoldersLargeWithTheirSavedBackgroundOpeningOnTapAndPickingOnLongPress() {
        // Saved before loading so the expand layout finds a background for folder 70 under key
        // "folder_bg_70"; its name "leaves" is what the test checks below.
        prefs.PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("folder_expand_pref", "folder_bg_70", "{\"name\":\"leaves\",\"preview1\":\"wide.png\"}");
        FolderIcon icon = loadFolder("expand");
        assertEquals(1, icon.expandLayout.expandStyle);
        assertEquals("leaves", icon.expandLayout.folderBg.name);
        icon.expandLayout.performClick();
        assertSame(icon.mFolder, launcher.mOpenFolder);
        icon.expandLayout.performLongClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rv_bg_selector));
    }

    @Test
    public void theSuperFoldersLongPressOpensItsSettingsWhereADownloadedBackgroundReachesTheFolder() throws Exception {
        FolderIcon icon = loadFolder("super");
        FolderSuperLayout layout = (FolderSuperLayout) icon.getChildAt(icon.getChildCount() - 1);
        layout.performClick();
        assertSame(icon.mFolder, launcher.mOpenFolder);
        layout.performLongClick();
        // The intent is kept and used to build FolderSuperConfigActivity below, so that screen
        // gets the same extras the long press put in.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FolderSuperConfigActivity.class.getName(), started.getComponent().getClassName());

        File root = new File(launcher.getCacheDir(), "resources");
        // The served tree is resources/super_folder_bg/blue/blue.png, which holds a 4 x 4 PNG.
        new File(root, "super_folder_bg/blue").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "super_folder_bg/blue/blue.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ResourceListServer server = new ResourceListServer(root, 0);
        // Stored before the settings screen is built, so its background list is fetched from this
        // server.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("folder_bg_server_url", server.url()).commit();
        FolderSuperConfigActivity config = Robolectric.buildActivity(FolderSuperConfigActivity.class, started).setup().get();
        // Waits until the background list from the server has at least one entry, by which time
        // the loading dialog should be dismissed.
        await(() -> config.backgrounds.getChildCount() > 0);
        assertTrue(config.binding.loading.dismissed);
        assertEquals("Background", ((android.widget.TextView) config.binding.sections.getChildAt(0)).getText().toString());
        config.backgrounds.getChildAt(0).performClick();
        // Taken right after the tap, when the download's progress dialog is the latest dialog.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> config.selectedBg != null && !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals("100%", ((android.widget.TextView) progress.findViewById(R.id.download_progress_text)).getText().toString());
        // Stopped before applying, so the apply step works from the file already downloaded.
        server.stop();
        config.binding.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(config.selectedBg.filePath, layout.bgFilePath);
        assertNotNull(layout.getBackground());
    }
}
