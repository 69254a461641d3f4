/*
 * Tests the home screen's dialog click listeners. These are the cancel button of the offer shown
 * after a home setting changes, and the backup listener with an empty, a plain and an unusable
 * name. The backup helper builds a dialog whose view is an EditText with the id the listener
 * reads, shows it, and calls the listener's positive click directly. The result is then seen
 * through the latest toast, the backup folder on disk and whether the dialog still shows.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.model.creative.launcher.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The dialog buttons of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogListenersTest {

    private Launcher launcher;

    @Before
    public void startLauncher() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private AlertDialog backupDialog(String name) {
        EditText input = new EditText(launcher);
        // The listener finds the typed name by this id, so the EditText must carry it.
        input.setId(R.id.et_input_backup_name);
        input.setText(name);
        AlertDialog dialog = new AlertDialog.Builder(launcher).setView(input).create();
        dialog.show();
        // The positive click is called directly rather than through a button, since the dialog was
        // built without one.
        new BackupDialogClickListener(launcher, 1).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    // DismissOnlyClickListener 0: a home setting was changed, and the offer to reload the home screen is left
    @Test
    public void theChangedHomeSettingsOfferClosesOnCancel() {
        // A second launcher is built here; changing the dock preference and then pausing and
        // resuming it brings up the offer to reload the home screen.
        org.robolectric.android.controller.ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_dock_enable_dock", false).commit();
        controller.pause().resume();
        AlertDialog offer = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal posted by the cancel button before the dialog's state is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
    }

    @Test
    public void emptyBackupNameAsksAgainAndKeepsTheDialog() {
        // An empty name gets the "name" toast and leaves the dialog open for another try.
        AlertDialog dialog = backupDialog("");
        assertEquals(launcher.getString(R.string.backup_failed_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void namedBackupHoldsTheLaunchersDatabase() {
        AlertDialog dialog = backupDialog("home");
        // A usable name creates a folder of that name under the backup base path holding
        // launcher.db, and the dialog closes.
        assertTrue(new File(FileUtil.getBaseBackupPath(), "home/launcher.db").exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedBackupSaysSoAndLeavesNoFolder() {
        // With a slash in the name the backup fails: the failure toast shows, no folder named "a"
        // is left behind and the dialog still closes.
        AlertDialog dialog = backupDialog("a/b");
        assertEquals(launcher.getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileUtil.getBaseBackupPath(), "a").exists());
        assertFalse(dialog.isShowing());
    }
}
