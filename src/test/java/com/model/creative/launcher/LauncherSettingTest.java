package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.midelor.wallpaperwall.WallpaperWallGuideActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.FileUtil;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** Each setting set on the screen is what SettingData's getter (and so the launcher) reads. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    private LauncherSetting setting;
    private SharedPreferences prefs;

    @Before
    public void openSettings() {
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(setting);
    }

    /** What the screen does when the user picks a value. */
    private void change(String key, Object value) {
        Preference preference = setting.findPreference(key);
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        if (listener == null || listener.onPreferenceChange(preference, value)) {
            if (preference instanceof ListPreference) {
                ((ListPreference) preference).setValue((String) value);
            } else {
                ((CheckBoxPreference) preference).setChecked((Boolean) value);
            }
        }
    }

    private void clickPositive() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dockSettingsReachTheirGetters() {
        change("pref_dock_icons", "5");
        change("pref_dock_enable_dock", false);
        assertEquals(5, SettingData.getDockIconNum(setting, 1000L));
        assertFalse(SettingData.getDockEnableDock(setting));
        SettingData.setDockIconNum(setting, 3, 1100L);
        assertEquals(3, SettingData.getDockIconNum(setting, 1100L));
        assertEquals(1, SettingData.getDockIconNum(setting, 42L));
    }

    @Test
    public void gridSizesAreStoredAsNumbers() {
        change("pref_desktop_grid_row_size", "6");
        change("pref_drawer_grid_cloumn_size", "5");
        assertEquals(6, SettingData.getDesktopGridRow(setting));
        assertEquals(5, SettingData.getDrawerGridColumn(setting));
    }

    @Test
    public void drawerStyleSetsItsLabelColour() {
        change("pref_drawer_bg_color_style", "Dark");
        assertEquals(0xFF232323, SettingData.getDrawerBgColor(setting));
        assertEquals(Color.WHITE, SettingData.getDrawerIconLabelColor(setting));
        change("pref_drawer_bg_color_style", "Light");
        assertEquals(Color.BLACK, SettingData.getDrawerIconLabelColor(setting));
    }

    @Test
    public void otherGroupsReachTheirGetters() {
        change("pref_key_folder_preview_style", "grid2x3");
        change("pref_guesture_swipe_down", "11");
        change("pref_persistent_search_bar", true);
        change("pref_desktop_transition_effect", "CubeOut");
        change("pref_theme_app_open_animation", "ripple");
        change("pref_common_lock_hidden_app", true);
        change("pref_apps_sort_new_second", "3");
        assertEquals(3, SettingData.getFolderPreviewStyle(setting));
        assertEquals(11, SettingData.getGuestureSwipeDown(setting));
        assertTrue(SettingData.getShowSearchBar(setting));
        assertEquals(4112, SettingData.getTransitionEffect(prefs.getString("pref_desktop_transition_effect", null)));
        assertEquals(3, SettingData.getThemeAppOpenAnimationStyle(setting));
        assertTrue(SettingData.getCommonLockHiddenApp(setting));
        assertEquals(3, SettingData.getAppsSort(setting));
    }

    @Test
    public void nightModeSwitchesTheColoursAndBack() {
        change("pref_night_mode_enable", true);
        assertTrue(SettingData.getNightModeEnable(setting));
        assertEquals("Dark", SettingData.getDrawerBgColorStyle(setting));
        assertEquals(0x10000000, SettingData.getSearchBarColor(setting));
        assertEquals(0x0C000000, prefs.getInt("pref_desktop_color_layer", 0));
        assertEquals(setting.getColor(R.color.pageIndicator_color_night_mode), prefs.getInt("pref_page_indicator_color", 0));
        assertFalse(prefs.contains("pref_weather_widget_color"));
        change("pref_night_mode_enable", false);
        assertFalse(SettingData.getNightModeEnable(setting));
        assertEquals("Default", SettingData.getDrawerBgColorStyle(setting));
        assertEquals(0, prefs.getInt("pref_desktop_color_layer", -1));
    }

    @Test
    public void badgeAppTicksItsCheckbox() {
        SettingData.setNotificationAppsPkg(setting, "com.example.dialer;com.example.dialer.Main;", "pref_more_missed_call_count_string");
        assertTrue(LauncherSetting.mMissedCallCount.isChecked());
        assertEquals("com.example.dialer;com.example.dialer.Main;",
                SettingData.getNotificationAppsPkg(setting, "pref_more_missed_call_count_string"));
    }

    @Test
    public void controlCentreNeedsTheOverlayPermission() {
        change("pref_enable_control_center", true);
        assertFalse(((CheckBoxPreference) setting.findPreference("pref_enable_control_center")).isChecked());
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(SettingData.getControlCenterEnable(setting));
    }

    @Test
    public void switchingToTheIosStyleResetsTheHomeScreen() {
        ContentValues row = new ContentValues();
        row.put(LauncherSettings$Favorites.TITLE, "x");
        setting.getContentResolver().insert(LauncherSettings$Favorites.CONTENT_URI, row);
        prefs.edit().putString("pref_guesture_pinch_in", "0").commit();

        change("pref_launcher_model", "launcher_model_ios");

        assertEquals("launcher_model_ios", SettingData.getLauncherModel(setting));
        assertEquals(4, SettingData.getDockIconNum(setting));
        assertEquals("com.model.creative.launcher.ios", SettingData.getThemePackageName(setting));
        assertEquals(8, SettingData.getGuesturePinchIn(setting));
        assertTrue(SettingData.getDockBgEnable(setting));
        try (android.database.Cursor c = setting.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void resetAllSettingsRestoresTheDefaults() {
        change("pref_desktop_lock_desktop", true);
        change("pref_night_mode_enable", true);
        setting.findPreference("pref_restore_default").performClick(setting.getPreferenceScreen());
        clickPositive();
        assertFalse(SettingData.getDesktopLockDesktop(setting));
        assertEquals(0, SettingData.getGuesturePinchIn(setting));
        // The model's defaults come after the reset: a light drawer with dark labels.
        assertEquals("Light", SettingData.getDrawerBgColorStyle(setting));
        assertEquals(Color.BLACK, SettingData.getDrawerIconLabelColor(setting));
        assertEquals(6, SettingData.getDrawerGridRow(setting));
        // Night mode is off with its day colours.
        assertFalse(SettingData.getNightModeEnable(setting));
        assertEquals(setting.getColor(R.color.pageIndicator_color), prefs.getInt("pref_page_indicator_color", 0));
        assertEquals(setting.getResources().getInteger(R.integer.folder_background_color_default),
                prefs.getInt("pref_folder_preview_background_color", 0));
    }

    @Test
    public void aBackupRestoresTheSettingsItHolds() {
        change("pref_dock_icons", "6");
        setting.findPreference("pref_backup").performClick(setting.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_backup_name)).setText("monday");
        clickPositive();
        change("pref_dock_icons", "3");

        setting.findPreference("pref_restore_backup").performClick(setting.getPreferenceScreen());
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(6, SettingData.getDockIconNum(setting));
        assertEquals(setting.getString(R.string.restore_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnlockPatternOfFourDotsOrMoreIsSaved() {
        setting.findPreference("pref_common_change_unlock_pattern").performClick(setting.getPreferenceScreen());
        clickPositive();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(1102, started.requestCode);
        com.model.creative.launcher.locker.ChooseLockPattern chooser = Robolectric.buildActivity(com.model.creative.launcher.locker.ChooseLockPattern.class, started.intent).setup().get();
        android.view.ViewGroup dots = (android.view.ViewGroup) ((android.view.ViewGroup) chooser.findViewById(R.id.lock_pattern_done).getParent()).getChildAt(1);
        for (int i : new int[]{0, 4, 8}) {
            dots.getChildAt(i).performClick();
        }
        chooser.findViewById(R.id.lock_pattern_done).performClick();
        assertFalse(chooser.isFinishing());
        dots.getChildAt(5).performClick();
        chooser.findViewById(R.id.lock_pattern_done).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("1596", SettingData.getCommonChangeUnlockPattern(setting));
    }

    @Test
    public void missedCallCountsAskForTheCallLogFirst() {
        change("pref_more_missed_call_count", true);
        assertFalse(((CheckBoxPreference) setting.findPreference("pref_more_missed_call_count")).isChecked());
        clickPositive();
        assertEquals(android.Manifest.permission.READ_CALL_LOG, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        setting.onRequestPermissionsResult(LauncherSetting.REQUEST_UNREAD_PERMISSIONS, LauncherSetting.UNREAD_PERMISSIONS,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(((CheckBoxPreference) setting.findPreference("pref_more_missed_call_count")).isChecked());
        assertFalse(((CheckBoxPreference) setting.findPreference("pref_more_unread_sms_count")).isChecked());
    }

    @Test
    public void notificationAccessIsExplainedThenItsSettingsOpen() {
        setting.findPreference("pref_notification_access").performClick(setting.getPreferenceScreen());
        clickPositive();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void openedAtTheSecurityGroupItsRowFlashes() {
        LauncherSetting opened = Robolectric.buildActivity(LauncherSetting.class,
                new Intent().putExtra(LauncherSetting.EXTRA_PREF_KEY, "pref_common_security_and_privacy")).setup().get();
        ShadowLooper.idleMainLooper();
        android.widget.ListView list = opened.getListView();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        boolean flashed = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            flashed |= list.getChildAt(i).getBackground() instanceof android.graphics.drawable.ColorDrawable;
        }
        assertTrue(flashed);
    }

    @Test
    public void wallpaperWallToolboxStoreAndEffectsOpenFromTheSettings() {
        setting.findPreference("pref_wallpaper_wall").performClick(setting.getPreferenceScreen());
        assertEquals(WallpaperWallGuideActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findPreference("pref_toolbox").performClick(setting.getPreferenceScreen());
        assertEquals(ToolboxActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findPreference("pref_theme_store").performClick(setting.getPreferenceScreen());
        assertEquals(com.welrovan.theme.store.KKStoreTabHostActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findPreference("pref_live_effect").performClick(setting.getPreferenceScreen());
        assertEquals(com.liveeffectlib.LiveEffectSettingActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSearchBarColourComesFromThePaletteOrItsCustomColour() {
        Preference colour = setting.findPreference("pref_search_bar_color");
        colour.performClick(setting.getPreferenceScreen());
        ((android.view.ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(4).performClick();
        assertEquals(0xFFE53935, SettingData.getSearchBarColor(setting));
        colour.performClick(setting.getPreferenceScreen());
        AlertDialog palette = ShadowAlertDialog.getLatestAlertDialog();
        ((com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette) shadowOf(palette).getView()).customSwatch.performClick();
        android.app.Dialog custom = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("#E53935", ((android.widget.TextView) custom.findViewById(R.id.color_picker_hex)).getText().toString());
        custom.findViewById(android.R.id.button1).performClick();
        assertFalse(palette.isShowing());
    }

    @Test
    public void hidingAnAppRemovesItsDesktopShortcut() {
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.intent = new Intent().setComponent(new ComponentName("com.example.mail", "com.example.mail.Main"));
        shortcut.id = 77;
        shortcut.container = LauncherSettings$Favorites.CONTAINER_DESKTOP;
        LauncherModel.sBgDataModel.itemsIdMap.put(shortcut.id, shortcut);

        SettingData.setHideAppsJson(setting, "[{\"componentName\":\"com.example.mail/com.example.mail.Main\",\"userHandle\":0}]", true);

        assertEquals("com.example.mail/com.example.mail.Main", SettingData.getHideApps(setting).get(0).getComponentName());
        assertFalse(LauncherModel.sBgDataModel.itemsIdMap.containsKey(shortcut.id));
        // A list that does not parse hides nothing.
        SettingData.setHideAppsJson(setting, "not a list", false);
        assertTrue(SettingData.getHideApps(setting).isEmpty());
    }

    @Test
    public void anEmptyOrBadBackupChangesNothing() throws Exception {
        change("pref_dock_icons", "5");
        Context context = setting;
        File empty = new File(FileUtil.getBaseBackupPath(), "a-empty");
        assertTrue(empty.mkdirs());
        File bad = new File(FileUtil.getBaseBackupPath(), "b-bad");
        assertTrue(bad.mkdirs());
        try (FileWriter writer = new FileWriter(new File(bad, context.getPackageName() + "_preferences.xml"))) {
            writer.write("<map><string name=\"pref_dock_icons\">3</string><int name=\"x\" value=\"oops\" /></map>");
        }
        DialogInterface dialog = new AlertDialog.Builder(setting).create();

        LauncherSetting.onLockTypeDialogClick(setting, 0, dialog);
        assertEquals(setting.getString(R.string.restore_failed_empty), ShadowToast.getTextOfLatestToast());
        LauncherSetting.onLockTypeDialogClick(setting, 1, dialog);
        assertEquals(setting.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());

        assertEquals(5, SettingData.getDockIconNum(setting));
    }

    /** UserFonts through its scan dialog: the font found on the storage is offered after the system font and kept once picked. */
    @Test
    public void theFontSettingScansTheStorageAndKeepsThePickedFont() throws Exception {
        File font = new File(android.os.Environment.getExternalStorageDirectory(), "Fonts/Hand.ttf");
        font.getParentFile().mkdirs();
        font.createNewFile();
        setting.findPreference("pref_theme_select_font").performClick(setting.getPreferenceScreen());
        AlertDialog progress = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestDialog() == progress; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(progress.isShowing());
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("Hand;NORMAL;file;" + font.getPath() + ";null;", prefs.getString("pref_theme_select_font", null));
    }
}
