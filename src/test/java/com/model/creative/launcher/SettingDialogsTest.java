/*
 * Drives the launcher settings screen and a few screens it leads to, then checks the preferences,
 * stored settings and started intents that each confirm dialog leaves behind. Each test gets a
 * freshly built LauncherSetting from openSettings. The helper change calls a preference's change
 * listener directly and returns its verdict, and click presses a button on the newest alert dialog
 * and then drains the main looper. The order in every test matters: a change or a preference click
 * must first show a dialog, and only then can click answer it. Activities the settings start are
 * built from the captured intent so the flow can continue.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.store.MineWallpaperView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import common.FavoriteHelper;
import theme.store.ui.WallpaperPreviewHolder;

/** The confirm dialogs of the settings, the drawer order, eye protection and the favourite wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class SettingDialogsTest {
    /**
     * Rebuilt before every test, so no preference state or dialog from one test reaches the next
     * through this field.
     */
    private LauncherSetting setting;

    @Before
    public void openSettings() {
        // setup() takes the activity through create, start and resume, so the preference screen is
        // inflated before any findPreference call.
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
    }

    /**
     * Calls the listener directly instead of clicking the checkbox, so the returned boolean is the
     * listener's own verdict: true keeps the new value at once, false leaves the checkbox alone,
     * as when a dialog must confirm first. A key with no preference or no listener ends in a
     * NullPointerException.
     */
    private boolean change(String key, Object value) {
        Preference preference = setting.findPreference(key);
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    /**
     * Always targets the most recently shown dialog, so each test must press a button before the
     * next dialog opens; the cast requires that dialog to be an AlertDialog.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Runs anything the button handler posted to the main thread, so the assertions see its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    // SettingsDialogClickListener
    @Test
    public void dockOnOffersTheControlCentreThenItsOverlayPermission() {
        // Enabling the dock is accepted right away, and a dialog offering the control centre opens
        // as well.
        assertTrue(change("pref_dock_enable_dock", true));
        // Confirming switches the control-centre checkbox on and opens a second dialog.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(((CheckBoxPreference) setting.findPreference("pref_enable_control_center")).isChecked());
        // The second confirmation starts an activity for result, and the test checks only its
        // request code.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2112, shadowOf(setting).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void notificationCentreOnOpensTheNotificationAccess() {
        // The listener refuses the value; the setting is stored only after the dialog is
        // confirmed.
        assertFalse(change("pref_enable_notification_center", true));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(SettingData.isEnableNotificationCenter(setting));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
    }

    // PreferenceDialogClickListener
    @Test
    public void hidingTheNotificationBarAsksFirst() {
        // Refused first as well, and here the checkbox itself is ticked once the dialog is
        // confirmed.
        assertFalse(change("pref_desktop_hide_notification_bar", true));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(((CheckBoxPreference) setting.findPreference("pref_desktop_hide_notification_bar")).isChecked());
    }

    // MultiActionDialogClickListener 1 and DialogActionClickListener 2
    @Test
    public void rateDialogRatesOrWritesFeedback() {
        // The rate dialog closes on each button, so it is opened again before the neutral button
        // is tried.
        setting.findPreference("pref_rate").performClick(setting.getPreferenceScreen());
        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button's intent carries data that ends with the app's own package name.
        assertTrue(shadowOf(setting).getNextStartedActivity().getDataString().endsWith(setting.getPackageName()));
        setting.findPreference("pref_rate").performClick(setting.getPreferenceScreen());
        click(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(setting).getNextStartedActivity().getAction());
    }

    // MultiActionDialogClickListener 0 and DialogActionClickListener 0
    @Test
    public void drawerOrderResetsOrOpensTheArrangement() {
        // This preference starts the drawer settings activity, which the test builds from the
        // captured intent.
        setting.findPreference("pref_drawer_order").performClick(setting.getPreferenceScreen());
        Intent open = shadowOf(setting).getNextStartedActivity();
        ABCDrawerPrefActivity drawer = Robolectric.buildActivity(ABCDrawerPrefActivity.class, open).setup().get();
        // Seeds a saved position 3 under key "a/b" so the reset has something to clear; commit()
        // writes it before the click.
        drawer.getSharedPreferences("drawer_resort", 0).edit().putInt("a/b", 3).commit();
        drawer.findPreference("pref_drawer_reset_order").performClick(drawer.getPreferenceScreen());
        click(DialogInterface.BUTTON_POSITIVE);
        // After the reset, the index for "a/b" is -1, so the seeded position 3 is gone.
        assertEquals(-1, com.model.creative.launcher.data.DrawerResortManager.getInstance(drawer).getIndex("a/b"));
        drawer.findPreference("pref_drawer_reset_order").performClick(drawer.getPreferenceScreen());
        // The neutral button of the same dialog opens the arrangement screen.
        click(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(DraggableGridViewPagerTestActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    // MultiActionDialogClickListener 2
    @Test
    public void eyeFilterAsksToDrawOverAppsAndStaysOffWhenDeclined() {
        EyeProtectionActivity eye = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        // Assumes the switch is the first child of the activity's content frame.
        com.ixlevia.widget.Switch filter = (com.ixlevia.widget.Switch) ((FrameLayout) eye.findViewById(android.R.id.content)).getChildAt(0);
        // Turning the filter on shows a dialog about drawing over other apps.
        filter.setChecked(true);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(eye).getNextStartedActivity().getAction());
        // Accepting opens the overlay permission screen and leaves the switch on.
        assertTrue(filter.isChecked());
        // Switching off and on again brings the dialog back, so the negative button can be tried.
        filter.setChecked(false);
        filter.setChecked(true);
        click(DialogInterface.BUTTON_NEGATIVE);
        // Declining turns the switch back off.
        assertFalse(filter.isChecked());
    }

    // MultiActionDialogClickListener 3
    @Test
    public void deletingAFavouriteWallpaperRemovesItsFileAndRow() throws Exception {
        // Two empty files in the favourites folder act as two wallpapers; only their names matter
        // to the adapter.
        File dir = new File(FavoriteHelper.favoritePath());
        dir.mkdirs();
        assertTrue(new File(dir, "100.jpg").createNewFile());
        assertTrue(new File(dir, "200.jpg").createNewFile());
        MineWallpaperView mine = new MineWallpaperView(setting, new androidx.fragment.app.Fragment());
        // Counted after the files exist, so the later check is relative: one delete must leave
        // exactly rows - 1.
        int rows = mine.adapter.getItemCount();
        WallpaperPreviewHolder holder = mine.adapter.createViewHolder(new FrameLayout(setting), 0);
        // Binds the holder at the position of "100.jpg", so its click opens the delete dialog for
        // that wallpaper.
        mine.adapter.bindViewHolder(holder, mine.wallpaperList.indexOf("100.jpg"));
        holder.itemView.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(dir, "100.jpg").exists());
        assertEquals(rows - 1, mine.adapter.getItemCount());
        // Only the chosen wallpaper goes; the other stays in the list.
        assertTrue(mine.wallpaperList.contains("200.jpg"));
    }
}
