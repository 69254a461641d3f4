/*
 * Robolectric tests that pick values on LauncherSetting's preference screen and check what
 * SettingData's getters, the stored preferences, the home screen and the screens opened from the
 * settings then show. openSettings gives each test a fresh LauncherSetting and its default
 * SharedPreferences. change() imitates a user's pick: it runs the preference's change listener and
 * stores the value only if the listener agrees. home() starts Launcher on its first call and on
 * later calls pauses and resumes it, confirming the reload dialog that changed settings raise.
 * clickPositive() presses the latest dialog's positive button, so it must follow whatever opened
 * that dialog.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.midelor.wallpaperwall.WallpaperWallGuideActivity;
import com.model.creative.launcher.locker.ChooseLockPattern;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.FileUtil;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

/** Each setting set on the screen is what SettingData's getter (and so the launcher) reads. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    /**
     * The settings screen built fresh for each test; it also serves as the Context for SettingData
     * and for the content resolver.
     */
    private LauncherSetting setting;
    /**
     * The screen's default SharedPreferences, read directly where a key has no SettingData getter.
     */
    private SharedPreferences prefs;

    @Before
    public void openSettings() {
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(setting);
    }

    /** What the screen does when the user picks a value. */
    private void change(String key, Object value) {
        // The preference comes from the open screen, so the key must exist there, or the next line
        // throws a NullPointerException.
        Preference preference = setting.findPreference(key);
        Preference.OnPreferenceChangeListener listener = preference.getOnPreferenceChangeListener();
        // As on the real screen, a listener that returns false vetoes the pick and the preference
        // keeps its old value. Any preference that is not a ListPreference is cast to
        // CheckBoxPreference, so value must be a String for lists and a Boolean for everything
        // else.
        if (listener == null || listener.onPreferenceChange(preference, value)) {
            if (preference instanceof ListPreference) {
                ((ListPreference) preference).setValue((String) value);
            } else {
                ((CheckBoxPreference) preference).setChecked((Boolean) value);
            }
        }
    }

    /**
     * Controller of the Launcher started by home(); it stays null until the first call, so a test
     * builds at most one home screen through it.
     */
    private ActivityController<Launcher> home;

    /** Starts the home screen, or returns to it and confirms the reload it offers. */
    private Launcher home() {
        if (home == null) {
            LauncherTestApps.install(setting);
            home = Robolectric.buildActivity(Launcher.class).setup();
        } else {
            // Later calls pause and resume the Launcher so it notices changed settings, then
            // confirm the reload dialog that this raises; the branch expects such a dialog to be
            // the latest one.
            home.pause().resume();
            clickPositive();
        }
        return home.get();
    }

    /**
     * The latest dialog is cast to the platform AlertDialog, so this fits only dialogs of that
     * class; the appcompat confirmation in the backup restore is pressed directly instead.
     */
    private void clickPositive() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the test checks its effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dockSettingsReachTheirGetters() {
        // List values are strings and checkbox values Booleans, matching the casts in change().
        change("pref_dock_icons", "5");
        change("pref_dock_enable_dock", false);
        // The dock count is read for a given long argument: the picked 5 comes back for 1000L, 3
        // after it is set for 1100L, and 42L, never set, yields 1.
        assertEquals(5, SettingData.getDockIconNum(setting, 1000L));
        assertFalse(SettingData.getDockEnableDock(setting));
        SettingData.setDockIconNum(setting, 3, 1100L);
        assertEquals(3, SettingData.getDockIconNum(setting, 1100L));
        assertEquals(1, SettingData.getDockIconNum(setting, 42L));
    }

    @Test
    public void gridSizesAreStoredAsNumbers() {
        // The list stores the row count as the string "6", yet the getter returns the int 6, and a
        // reopened screen still shows "6".
        change("pref_desktop_grid_row_size", "6");
        change("pref_drawer_grid_cloumn_size", "5");
        assertEquals(6, SettingData.getDesktopGridRow(setting));
        assertEquals(5, SettingData.getDrawerGridColumn(setting));
        LauncherSetting reopened = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        assertEquals("6", ((ListPreference) reopened.findPreference("pref_desktop_grid_row_size")).getValue());
    }

    @Test
    public void iconScaleAndColourListsShowTheirValueWhenReopened() {
        change("pref_folder_icon_scale", "1.2");
        // Colours are stored as signed decimal strings, and the reopened list must show the same
        // string.
        change("pref_dock_background_color", "-16777216");
        LauncherSetting reopened = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        assertEquals("1.2", ((ListPreference) reopened.findPreference("pref_folder_icon_scale")).getValue());
        assertEquals("-16777216", ((ListPreference) reopened.findPreference("pref_dock_background_color")).getValue());
    }

    @Test
    public void drawerStyleSetsItsLabelColour() {
        // Choosing a drawer style also sets the label colour: Dark gives white labels and Light
        // black ones, as the two getter checks show.
        change("pref_drawer_bg_color_style", "Dark");
        assertEquals(0xFF232323, SettingData.getDrawerBgColor(setting));
        assertEquals(Color.WHITE, SettingData.getDrawerIconLabelColor(setting));
        change("pref_drawer_bg_color_style", "Light");
        assertEquals(Color.BLACK, SettingData.getDrawerIconLabelColor(setting));
    }

    @Test
    public void otherGroupsReachTheirGetters() {
        // Each picked string is read back in the form its getter derives, for example "grid2x3"
        // gives 3 and "ripple" gives 3.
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
        // getTransitionEffect takes the stored string rather than a Context, so the value is read
        // from prefs and passed in.
        assertEquals(4112, SettingData.getTransitionEffect(prefs.getString("pref_desktop_transition_effect", null)));
        assertEquals(3, SettingData.getThemeAppOpenAnimationStyle(setting));
        assertTrue(SettingData.getCommonLockHiddenApp(setting));
        assertEquals(3, SettingData.getAppsSort(setting));
    }

    @Test
    public void nightModeSwitchesTheColoursAndBack() {
        // Turning night mode on writes several other keys at once: a Dark drawer, the search bar
        // colour, the colour layer and the night page indicator colour, while no weather widget
        // colour is written.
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
        // The default of -1 proves the key now holds 0 rather than being absent.
        assertEquals(0, prefs.getInt("pref_desktop_color_layer", -1));
    }

    @Test
    public void badgeAppTicksItsCheckbox() {
        // Storing the package string through SettingData alone ticks the static mMissedCallCount
        // checkbox, so the screen follows the stored badge apps without a click.
        SettingData.setNotificationAppsPkg(setting, "com.example.dialer;com.example.dialer.Main;", "pref_more_missed_call_count_string");
        assertTrue(LauncherSetting.mMissedCallCount.isChecked());
        assertEquals("com.example.dialer;com.example.dialer.Main;",
                SettingData.getNotificationAppsPkg(setting, "pref_more_missed_call_count_string"));
    }

    @Test
    public void controlCentreNeedsTheOverlayPermission() {
        // Without the overlay permission the change listener refuses the pick, so the box stays
        // unticked, a dialog is shown instead and the getter still reads false.
        change("pref_enable_control_center", true);
        assertFalse(((CheckBoxPreference) setting.findPreference("pref_enable_control_center")).isChecked());
        assertNotNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(SettingData.getControlCenterEnable(setting));
    }

    @Test
    public void switchingToTheIosStyleResetsTheHomeScreenAndItsGuideCanBeSkipped() {
        // A favorites row is inserted first so the test can show that switching the model empties
        // the table; pinch-in is set to 0 to show that the switch overwrites it with 8.
        ContentValues row = new ContentValues();
        row.put(LauncherSettings$Favorites.TITLE, "x");
        setting.getContentResolver().insert(LauncherSettings$Favorites.CONTENT_URI, row);
        prefs.edit().putString("pref_guesture_pinch_in", "0").commit();

        // The iOS model brings its own values: 4 dock icons, its own theme package, pinch-in 8 and
        // a dock background.
        change("pref_launcher_model", "launcher_model_ios");

        assertEquals("launcher_model_ios", SettingData.getLauncherModel(setting));
        assertEquals(4, SettingData.getDockIconNum(setting));
        assertEquals("com.model.creative.launcher.ios", SettingData.getThemePackageName(setting));
        assertEquals(8, SettingData.getGuesturePinchIn(setting));
        assertTrue(SettingData.getDockBgEnable(setting));
        try (android.database.Cursor c = setting.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        // The switch starts the guide activity; its intent is replayed to build it, and the skip
        // control's first child finishes it.
        IOSSelectUsedAppsActivity setUp = Robolectric.buildActivity(IOSSelectUsedAppsActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        ((ViewGroup) setUp.findViewById(R.id.ios_guide_skip)).getChildAt(0).performClick();
        assertTrue(setUp.isFinishing());
    }

    @Test
    public void resetAllSettingsRestoresTheDefaults() {
        change("pref_desktop_lock_desktop", true);
        change("pref_night_mode_enable", true);
        // performClick takes the preference screen so the preference's click handling runs; the
        // reset asks for confirmation before anything is written.
        setting.findPreference("pref_restore_default").performClick(setting.getPreferenceScreen());
        clickPositive();
        assertFalse(SettingData.getDesktopLockDesktop(setting));
        // The open screen is built again with the reset values.
        assertFalse(((CheckBoxPreference) LauncherSetting.getInstance().findPreference("pref_desktop_lock_desktop")).isChecked());
        assertEquals(0, SettingData.getGuesturePinchIn(setting));
        // The model's defaults come after the reset: a light drawer with dark labels.
        assertEquals("Light", SettingData.getDrawerBgColorStyle(setting));
        assertEquals(Color.BLACK, SettingData.getDrawerIconLabelColor(setting));
        assertEquals(6, SettingData.getDrawerGridRow(setting));
        // Night mode is off with its day colours.
        assertFalse(SettingData.getNightModeEnable(setting));
        // The reset writes the day colours explicitly, so the page indicator and folder background
        // keys match their resource values rather than being left empty.
        assertEquals(setting.getColor(R.color.pageIndicator_color), prefs.getInt("pref_page_indicator_color", 0));
        assertEquals(setting.getResources().getInteger(R.integer.folder_background_color_default),
                prefs.getInt("pref_folder_preview_background_color", 0));
    }

    @Test
    public void resetShowsTheStoredGridSizes() {
        change("pref_desktop_grid_row_size", "6");
        setting.findPreference("pref_restore_default").performClick(setting.getPreferenceScreen());
        clickPositive();
        // After the reset the rebuilt list shows whatever row count is stored, in the string form
        // of the int.
        assertEquals(String.valueOf(SettingData.getDesktopGridRow(setting)),
                ((ListPreference) LauncherSetting.getInstance().findPreference("pref_desktop_grid_row_size")).getValue());
    }

    @Test
    public void aVisitThatChangesNothingAsksForNoReload() {
        // Cleared so that no value left from setup counts as a change when home starts.
        prefs.edit().clear().commit();
        home();
        // The latest dialog before the visit to the settings; if that visit raises no reload
        // dialog, this object is still the latest one.
        Object shown = ShadowAlertDialog.getLatestDialog();
        // Opening another settings screen alone must not mark anything as changed.
        Robolectric.buildActivity(LauncherSetting.class).setup();
        // Picking the value that a list already shows changes nothing either.
        for (String key : new String[]{"pref_desktop_grid_row_size", "pref_desktop_icon_scale"}) {
            change(key, ((ListPreference) setting.findPreference(key)).getValue());
        }
        // Resumed without clickPositive: a reload dialog raised here would replace shown and fail
        // the assertSame.
        home.pause().resume();
        assertSame(shown, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void aFreshInstallGetsTheStyleDefaultsWithoutLosingASetValue() {
        // Set before the Launcher first starts; the defaults applied on that start fill the drawer
        // grid sizes but keep the white labels of the Dark style.
        change("pref_drawer_bg_color_style", "Dark");
        Robolectric.buildActivity(Launcher.class).setup();
        assertEquals(6, SettingData.getDrawerGridRow(setting));
        assertEquals(4, SettingData.getDrawerGridColumn(setting));
        assertEquals(Color.WHITE, SettingData.getDrawerIconLabelColor(setting));
    }

    @Test
    public void theScreenHidesTheWallpaperUnderItsText() {
        // The FLAG_SHOW_WALLPAPER bit must be clear in the window flags.
        assertEquals(0, setting.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
    }

    @Test
    public void aBackupRestoresTheSettingsItHolds() {
        change("pref_dock_icons", "6");
        setting.findPreference("pref_backup").performClick(setting.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // With no name entered the backup is refused: the dialog stays open and a toast names the
        // failure; once a name is typed the same button closes it.
        clickPositive();
        assertTrue(dialog.isShowing());
        assertEquals(setting.getString(R.string.backup_failed_name), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_input_backup_name)).setText("monday");
        clickPositive();
        assertFalse(dialog.isShowing());
        // Changed after the backup, so the restore has a value to put back.
        change("pref_dock_icons", "3");

        setting.findPreference("pref_restore_backup").performClick(setting.getPreferenceScreen());
        // The first listed backup is chosen; the confirmation that follows is an appcompat dialog,
        // so its button is pressed here rather than through clickPositive's platform cast.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The 6 saved in the backup replaces the 3 set after it.
        assertEquals(6, SettingData.getDockIconNum(setting));
        assertEquals(setting.getString(R.string.restore_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnlockPatternOfFourDotsOrMoreIsSaved() {
        setting.findPreference("pref_common_change_unlock_pattern").performClick(setting.getPreferenceScreen());
        clickPositive();
        // Changing the pattern asks first, then starts ChooseLockPattern for a result, whose
        // request code is checked.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(1102, started.requestCode);
        com.model.creative.launcher.locker.ChooseLockPattern chooser = Robolectric.buildActivity(com.model.creative.launcher.locker.ChooseLockPattern.class, started.intent).setup().get();
        // The dots are the second child of the parent that holds the done button.
        android.view.ViewGroup dots = (android.view.ViewGroup) ((android.view.ViewGroup) chooser.findViewById(R.id.lock_pattern_done).getParent()).getChildAt(1);
        // Dots 0, 4 and 8 are only three, so done leaves the chooser open; adding dot 5 makes four
        // and finishes it, and the stored pattern "1596" is each dot's index plus one in the order
        // touched.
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
        // The checkbox stays unticked until the call-log permission is granted; confirming the
        // dialog sends the permission request.
        change("pref_more_missed_call_count", true);
        assertFalse(((CheckBoxPreference) setting.findPreference("pref_more_missed_call_count")).isChecked());
        clickPositive();
        assertEquals(android.Manifest.permission.READ_CALL_LOG, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        // The results follow the order of UNREAD_PERMISSIONS: the first granted, the second
        // denied, which ticks the missed-call box and leaves the unread-SMS box unticked.
        setting.onRequestPermissionsResult(LauncherSetting.REQUEST_UNREAD_PERMISSIONS, LauncherSetting.UNREAD_PERMISSIONS,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(((CheckBoxPreference) setting.findPreference("pref_more_missed_call_count")).isChecked());
        assertFalse(((CheckBoxPreference) setting.findPreference("pref_more_unread_sms_count")).isChecked());
    }

    @Test
    public void notificationAccessIsExplainedThenItsSettingsOpen() {
        // An explanation dialog comes first; only confirming it opens the notification listener
        // settings.
        setting.findPreference("pref_notification_access").performClick(setting.getPreferenceScreen());
        clickPositive();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(setting).getNextStartedActivity().getAction());
    }

    @Test
    public void openedAtTheSecurityGroupItsRowFlashes() {
        LauncherSetting opened = Robolectric.buildActivity(LauncherSetting.class,
                new Intent().putExtra(LauncherSetting.EXTRA_PREF_KEY, "pref_common_security_and_privacy")).setup().get();
        // EXTRA_PREF_KEY names the row to point at; idling lets the posted highlight run.
        ShadowLooper.idleMainLooper();
        android.widget.ListView list = opened.getListView();
        // The list is measured 20000 px tall so the target row is laid out as a child; any row
        // whose background is a ColorDrawable counts as flashed.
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
        // Each of these four preferences starts its own activity, checked by class name.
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
        // button1 is the positive button; confirming the custom colour closes the palette too.
        custom.findViewById(android.R.id.button1).performClick();
        assertFalse(palette.isShowing());
    }

    @Test
    public void guideGoesOnATapAndHiddenAppsUnlockByPatternOrFinger() {
        ViewGroup content = setting.findViewById(android.R.id.content);
        // The guide overlay is the last child added to the content view, and a tap removes it.
        CenterSettingGuide guide = (CenterSettingGuide) content.getChildAt(content.getChildCount() - 1);
        guide.performClick();
        assertNull(guide.getParent());
        Launcher launcher = home();
        // Hidden apps are locked behind the pattern "1" with one enrolled fingerprint, so opening
        // them asks for the pattern first.
        prefs.edit().putBoolean("pref_common_lock_hidden_app", true).putString("pref_common_change_unlock_pattern", "1").commit();
        ShadowFingerprintManager fingers = Shadow.extract(setting.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        setting.onPreferenceClick(setting.findPreference("pref_hide_apps"));
        Intent verify = shadowOf(setting).getNextStartedActivityForResult().intent;
        ChooseLockPattern pattern = Robolectric.buildActivity(ChooseLockPattern.class, verify).setup().get();
        ViewGroup root = (ViewGroup) pattern.findViewById(R.id.lock_pattern_done).getParent();
        ((ViewGroup) root.getChildAt(1)).getChildAt(0).performClick();
        // The first dot draws the pattern "1" and the root's third child confirms it; the
        // chooser's result code is passed back to the settings with receiveResult.
        root.getChildAt(2).performClick();
        shadowOf(setting).receiveResult(verify, shadowOf(pattern).getResultCode(), null);
        // A correct pattern starts a second request carrying request_type 33; after the
        // fingerprint succeeds, the app chooser is started.
        assertEquals(33, shadowOf(setting).getNextStartedActivityForResult().intent.getIntExtra("request_type", 0));
        ShadowLooper.idleMainLooper();
        fingers.authenticationSucceeds();
        Intent choose = shadowOf(setting).getNextStartedActivityForResult().intent;
        ABCChoseAppsActivity chooser = Robolectric.buildActivity(ABCChoseAppsActivity.class, choose).setup().get();
        root = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.ListView) root.getChildAt(0)).performItemClick(null, 7, 7);
        // The eighth listed app is ticked and its label kept for the checks below; the second
        // child confirms, and the result is passed back with -1, RESULT_OK.
        String hidden = ((android.widget.ListView) root.getChildAt(0)).getAdapter().getItem(7).toString();
        root.getChildAt(1).performClick();
        shadowOf(setting).receiveResult(choose, -1, shadowOf(chooser).getResultIntent());
        assertNull(TestFavorites.place(setting, 8));
        // The hidden app is in neither the drawer, its quick search nor the search page.
        launcher.showAllApps(false, false);
        // Only the first drawer page is scanned for the hidden label.
        ViewGroup drawerPage = ((CellLayout) launcher.mAppsCustomizeTabHost.mAppsCustomizePane.getPageAt(0)).getShortcutsAndWidgets();
        for (int i = 0; i < drawerPage.getChildCount(); i++) {
            assertFalse(hidden.equals(((BubbleTextView) drawerPage.getChildAt(i)).getText().toString()));
        }
        // The drawer's quick search is fed the hidden label directly and must find nothing.
        QuickAppSearch.updateSearchResult(launcher.mAppsCustomizeTabHost.mQuickSearch, hidden);
        assertEquals(0, launcher.mAppsCustomizeTabHost.mQuickSearch.mResults.getAdapter().getCount());
        com.example.search.SearchActivity search = Robolectric.buildActivity(com.example.search.SearchActivity.class).setup().get();
        search.views.searchInput.setText(hidden);
        ShadowLooper.idleMainLooper();
        assertEquals(0, search.resultsList.getAdapter().getItemCount());
        // Returning home shows the hidden-app notice; ticking its checkbox and pressing its third
        // child removes it and stores is_show_hide_app_notice as false.
        home.pause().resume();
        ViewGroup notice = (ViewGroup) launcher.hideAppNotice;
        ((android.widget.CheckBox) notice.getChildAt(1)).setChecked(true);
        notice.getChildAt(2).performClick();
        assertNull(notice.getParent());
        assertFalse(prefs.getBoolean("is_show_hide_app_notice", true));
        // A list that does not parse hides nothing.
        SettingData.setHideAppsJson(setting, "not a list", false);
        // Text that is not a list is accepted by the setter but yields an empty hidden set.
        assertTrue(SettingData.getHideApps(setting).isEmpty());
    }

    @Test
    public void gridDockPagesColoursAndBarsReachHome() {
        Launcher launcher = home();
        TestFavorites.screen(launcher, 2, 1);
        change("pref_desktop_grid_row_size", "6");
        change("pref_desktop_grid_cloumn_size", "5");
        change("pref_dock_icons", "5");
        change("pref_dock_pages", "2");
        change("pref_dock_background_enable", true);
        change("pref_dock_background_color", "-16777216");
        change("pref_night_mode_enable", true);
        change("pref_desktop_transition_effect", "CubeOut");
        change("pref_destop_enable_infinite_scrolling", true);
        change("pref_dock_enable_dock", false);
        change("pref_desktop_hide_notification_bar", true);
        // A single confirmation covers the whole batch of changes; home() then resumes and
        // confirms the reload.
        clickPositive();
        home();
        CellLayout page = (CellLayout) launcher.mWorkspace.getPageAt(0);
        // Five columns by six rows, from the two grid picks.
        assertEquals("5x6", page.getCountX() + "x" + page.getCountY());
        assertEquals(9 + 1, launcher.mHotseat.getCountX());  // and the all-apps button
        assertEquals(0x53000000, ((ColorDrawable) launcher.mHotseat.getBackground()).getColor());
        // The night-mode colour layer is drawn as the workspace foreground, and the page indicator
        // takes the night text colour.
        assertEquals(0x0C000000, ((ColorDrawable) launcher.mWorkspace.getForeground()).getColor());
        assertEquals(0xFFBDBDBD, launcher.mPageIndicator.getCurrentTextColor());
        // With CubeOut the next page turns 90 degrees and the indicator marks the second page;
        // infinite scrolling wraps a further scroll back to page 0.
        launcher.mWorkspace.scrollRight();
        assertEquals(90f, launcher.mWorkspace.getPageAt(1).getRotationY(), 0);
        assertEquals("\u25CB\u25CF", launcher.mPageIndicator.getText().toString());
        launcher.mWorkspace.scrollRight();
        assertEquals(0, launcher.mWorkspace.getCurrentPage());
        // With the dock disabled the hotseat is gone, and hiding the notification bar sets
        // FLAG_FULLSCREEN on the window.
        assertEquals(View.GONE, launcher.mHotseat.getVisibility());
        assertTrue((launcher.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconsLookOpenAnimationAndGridPreviewPaging() {
        Launcher launcher = home();
        // A folder with id 40 is filled with ten apps, enough that it can be scrolled to a later
        // page.
        TestFavorites.item(launcher, 40, "Folder", 2, -100, 1, 3, 3, 1);
        for (int i = 0; i < 10; i++) {
            TestFavorites.item(launcher, 41 + i, LauncherTestApps.LABELS[i], 0, 40, 0, 0, 0, 1);
        }
        prefs.edit().putBoolean("use_icon_shape", true).commit();
        change("pref_desktop_icon_scale", "1.4");
        change("pref_desktop_icon_label_color", "-16777216");
        change("pref_desktop_icon_label_shadow", true);
        change("pref_folder_icon_scale", "0.8");
        change("pref_folder_icon_label_color", "-14575885");
        change("pref_key_folder_preview_style", "grid3");
        change("pref_theme_app_open_animation", "ripple");
        // A folder style change reloads home at once.
        home.pause().resume();
        BubbleTextView desktop = (BubbleTextView) launcher.mWorkspace.getViewForTag(LauncherModel.sBgDataModel.itemsIdMap.get(5L));
        FolderIcon icon = launcher.mWorkspace.getFolderIconForId(40);
        BubbleTextView inFolder = (BubbleTextView) icon.mFolder.mFolderPagedView.getItemAt(0);
        // Desktop scale 1.4 over folder scale 0.8 gives 1.75, the icon width ratio checked within
        // 0.05.
        assertEquals(1.75f, desktop.getIcon().getBounds().width() / (float) inFolder.getIcon().getBounds().width(), 0.05f);
        assertEquals(Color.BLACK, desktop.getCurrentTextColor());
        assertEquals(0xFF2196F3, inFolder.getCurrentTextColor());
        assertTrue(desktop.getShadowRadius() > inFolder.getShadowRadius());
        // With use_icon_shape on, the icon's corner pixel is transparent.
        assertEquals(0, ((android.graphics.drawable.BitmapDrawable) desktop.getIcon()).getBitmap().getPixel(0, 0));
        desktop.performClick();
        // The ripple open animation puts animType 2 into the launch options.
        assertEquals(2 /* ANIM_SCALE_UP */, shadowOf(launcher).getNextStartedActivityForResult().options.getInt("android:activity.animType"));
        icon.performClick();
        icon.mFolder.mFolderPagedView.scrollRight();
        // Leaving the folder while on a later page; the grid3 preview returns to its first page
        // only after the 300 ms idle.
        launcher.onBackPressed();
        assertFalse(icon.mGrid3.isFirstPage);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(icon.mGrid3.isFirstPage);
    }

    @Test
    public void anEmptyOrBadBackupChangesNothing() throws Exception {
        change("pref_dock_icons", "5");
        // The two backup folders are used as index 0 and index 1 of the restore list.
        File empty = new File(FileUtil.getBaseBackupPath(), "a-empty");
        assertTrue(empty.mkdirs());
        File bad = new File(FileUtil.getBaseBackupPath(), "b-bad");
        assertTrue(bad.mkdirs());
        try (FileWriter writer = new FileWriter(new File(bad, setting.getPackageName() + "_preferences.xml"))) {
            // The file holds one valid dock value and one int entry whose value does not parse, so
            // the whole restore fails and the dock count stays 5 instead of 3.
            writer.write("<map><string name=\"pref_dock_icons\">3</string><int name=\"x\" value=\"oops\" /></map>");
        }
        // restoreBackup takes a DialogInterface; a created but unshown dialog is enough here.
        DialogInterface dialog = new AlertDialog.Builder(setting).create();

        LauncherSetting.restoreBackup(setting, 0, dialog);
        assertEquals(setting.getString(R.string.restore_failed_empty), ShadowToast.getTextOfLatestToast());
        LauncherSetting.restoreBackup(setting, 1, dialog);
        assertEquals(setting.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());

        assertEquals(5, SettingData.getDockIconNum(setting));
    }

    /** UserFonts through its scan dialog: the font found on the storage is offered after the system font and kept once picked. */
    @Test
    public void theFontSettingScansTheStorageAndKeepsThePickedFont() throws Exception {
        // An empty .ttf file under Fonts on external storage is enough for the scan to list it.
        File font = new File(android.os.Environment.getExternalStorageDirectory(), "Fonts/Hand.ttf");
        font.getParentFile().mkdirs();
        font.createNewFile();
        setting.findPreference("pref_theme_select_font").performClick(setting.getPreferenceScreen());
        AlertDialog progress = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The scan ends asynchronously, so the loop polls up to 100 times, 20 ms apart (about 2
        // s), idling the looper until a new dialog replaces the progress one.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestDialog() == progress; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(progress.isShowing());
        // Item 0 is the system font and item 1 the font found on storage; picking it stores its
        // name, style, source and path joined by semicolons.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("Hand;NORMAL;file;" + font.getPath() + ";null;", prefs.getString("pref_theme_select_font", null));
    }

    /** The screen that every way into the settings passes is as opaque as the settings, not the wallpaper under white text. */
    @Test
    public void theSettingsChoiceIsOpaque() {
        SettingChooseActivity choose = Robolectric.buildActivity(SettingChooseActivity.class).setup().get();
        // The decor view's background must report an opaque pixel format.
        assertEquals(android.graphics.PixelFormat.OPAQUE, choose.getWindow().getDecorView().getBackground().getOpacity());
    }
}
