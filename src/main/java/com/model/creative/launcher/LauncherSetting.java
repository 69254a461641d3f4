/*
 * Builds the settings screen from the launcher_setting XML; onCreate makes this activity the
 * change listener of every key in CHANGE_KEYS and INT_LIST_KEYS and the click listener of every
 * key in CLICK_KEYS. onPreferenceChange stores list values under the types SettingData reads,
 * hands some keys to SettingData's setters, and returns false where a permission or a confirmation
 * comes first; the dialogs' listeners later reach the static callbacks here, which tick the box.
 * onPreferenceClick opens activities and dialogs whose results come back through onActivityResult
 * and onRequestPermissionsResult. sInstance holds the screen that is open.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.util.Xml;
import android.widget.EditText;
import android.widget.Toast;

import com.midelor.wallpaperwall.WallpaperWallGuideActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.FileUtil;
import com.model.creative.launcher.util.UIUtil;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import prefs.PrefsHelper;

/**
 * The launcher's settings screen: one sub-screen for each group of SettingData, the dialogs that
 * reset, back up and restore the settings, and the entries for the default home app, rating and
 * sharing. Settings that other values follow (night mode, drawer style, launcher style) go through
 * SettingData's setters.
 */
public class LauncherSetting extends PreferenceActivity
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /** The grid sizes, stored as ints, while a list preference stores strings. */
    static final String[] INT_LIST_KEYS = {"pref_desktop_grid_row_size", "pref_desktop_grid_cloumn_size",
            "pref_drawer_grid_row_size", "pref_drawer_grid_cloumn_size"};
    /**
     * Every key here gets this activity as change listener in onCreate, so each must name a
     * preference in launcher_setting: a missing one makes findPreference return null and onCreate
     * fail. The scale and colour keys among them are handled ahead of the switch in
     * onPreferenceChange.
     */
    static final String[] CHANGE_KEYS = {"pref_night_mode_enable", "pref_drawer_bg_color_style", "pref_launcher_model",
            "pref_enable_control_center", "pref_more_missed_call_count", "pref_more_unread_sms_count", "pref_more_unread_gmail_count",
            "pref_dock_enable_dock", "pref_enable_notification_center", "pref_desktop_hide_notification_bar", "pref_key_folder_preview_style",
            "pref_desktop_icon_scale", "pref_drawer_icon_scale_port", "pref_folder_icon_scale", "pref_desktop_icon_label_color",
            "pref_dock_background_color", "pref_folder_icon_label_color", "pref_folder_background_color"};
    /**
     * The order matters: onRequestPermissionsResult ticks the missed-call box for index 0 and the
     * messages box for anything else.
     */
    static final String[] UNREAD_PERMISSIONS = {android.Manifest.permission.READ_CALL_LOG, android.Manifest.permission.READ_SMS};
    /**
     * The request codes differ from each other, so each result can be routed by its code.
     */
    static final int REQUEST_UNREAD_PERMISSIONS = 1202;
    /**
     * As with CHANGE_KEYS, each key must exist in the XML. onPreferenceClick has a case for every
     * key but pref_rate, which reaches its default branch and shows the rate prompt; a key added
     * here without a case would show that prompt too.
     */
    static final String[] CLICK_KEYS = {"pref_notification_access", "pref_wallpaper_wall", "pref_video_clip", "pref_toolbox", "pref_control_center_buttons", "pref_control_center_controls",
            "pref_theme_store", "pref_theme_select_font", "pref_live_effect", "pref_icon_shape", "pref_drawer_custom_order",
            "pref_set_default_launcher", "pref_common_change_unlock_pattern", "pref_backup", "pref_restore_backup", "pref_restore_default", "pref_rate",
            "pref_hide_apps", "pref_search_bar_color"};
    static final int REQUEST_TOOLBOX = 1203;
    static final int REQUEST_UNLOCK_HIDDEN_APPS = 1204;
    static final int REQUEST_HIDE_APPS = 1205;
    /**
     * Names the sub-screen that onCreate opens first; startLauncherSetting(Context, String) sets
     * it.
     */
    static final String EXTRA_PREF_KEY = "pref_key";

    /**
     * Set at the start of onCreate and cleared in onDestroy only while it still points to the
     * instance being destroyed, so a screen created before an older one is destroyed stays
     * reachable.
     */
    private static LauncherSetting sInstance;

    /**
     * Set in each onCreate to the newest screen's boxes; onRequestPermissionsResult ticks them
     * after a grant.
     */
    public static CheckBoxPreference mMissedCallCount;
    public static CheckBoxPreference mUnreadSMSCount;
    public static CheckBoxPreference mUnreadGmailCount;

    public Preference pref_common_security_and_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so getInstance returns this screen from here on.
        sInstance = this;
        addPreferencesFromResource(R.xml.launcher_setting);
        mMissedCallCount = (CheckBoxPreference) findPreference("pref_more_missed_call_count");
        mUnreadSMSCount = (CheckBoxPreference) findPreference("pref_more_unread_sms_count");
        mUnreadGmailCount = (CheckBoxPreference) findPreference("pref_more_unread_gmail_count");
        pref_common_security_and_privacy = findPreference("pref_common_security_and_privacy");
        // Grid sizes are written as ints by onPreferenceChange through PrefsHelper; made
        // non-persistent, the list never writes its own string under the same key.
        for (String key : INT_LIST_KEYS) {
            ListPreference list = (ListPreference) findPreference(key);
            list.setPersistent(false);
            list.setOnPreferenceChangeListener(this);
        }
        // Runs after the grid lists stop persisting, so showing the stored values writes nothing
        // for them.
        showStoredValues();
        ((ListPreference) findPreference("pref_dock_icons")).setValue(String.valueOf(SettingData.getDockIconNum(this)));
        for (String key : CHANGE_KEYS) {
            findPreference(key).setOnPreferenceChangeListener(this);
        }
        for (String key : CLICK_KEYS) {
            findPreference(key).setOnPreferenceClickListener(this);
        }
        // Sharing gets its own listener instead of this activity, which is why pref_share is not
        // in CLICK_KEYS.
        findPreference("pref_share").setOnPreferenceClickListener(new SharePreferenceClickListener(this));
        // Only the root's direct sub-screens get a listener; a screen nested deeper keeps its
        // default behaviour.
        PreferenceScreen root = getPreferenceScreen();
        for (int i = 0; i < root.getPreferenceCount(); i++) {
            if (root.getPreference(i) instanceof PreferenceScreen) {
                PreferenceScreen screen = (PreferenceScreen) root.getPreference(i);
                screen.setOnPreferenceClickListener(new DialogActionBarPreferenceListener(this, screen));
            }
        }
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_setting_guide", true)) {
            // The first time, a guide tells how the settings are grouped; a tap takes it away (Launcher$112 kind 2).
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("show_setting_guide", false).apply();
            // The flag is cleared before the guide is built, so it shows on one launch only,
            // whether or not the user taps it.
            CenterSettingGuide guide = new CenterSettingGuide(this, null);
            guide.setText(R.string.setting_guide);
            guide.setTextColor(android.graphics.Color.WHITE);
            guide.setBackgroundColor(0xEE303030);
            guide.setPadding(48, 48, 48, 48);
            // Added over the list, full width, at the bottom of the window.
            addContentView(guide, new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
            // The guide has a parent only once addContentView has run, so the listener is made
            // after it.
            guide.setOnClickListener(new Launcher$112((Object) guide, (android.view.View) guide.getParent(), 2));
        }
        // The key comes from startLauncherSetting(Context, String); with none, the root list
        // shows.
        String key = getIntent().getStringExtra(EXTRA_PREF_KEY);
        if ("pref_common_security_and_privacy".equals(key)) {
            // Posted to the list view's queue, so it runs after onCreate has returned.
            getListView().post(new SuggestionsOrHighlightRunnable(this, 1));
        } else if (key != null && findPreference(key) instanceof PreferenceScreen) {
            PreferenceScreen screen = (PreferenceScreen) findPreference(key);
            // A key that is unknown or no PreferenceScreen is ignored. The position is looked up
            // in the root adapter, which counts categories and other rows too, so it can differ
            // from the index among getPreference's children.
            root.onItemClick(null, null, indexOf(root, screen), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each return, e.g. from the system's home settings, without prompting since
        // showTip is false.
        updateDefaultLauncherState(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    /** The settings screen that is open, or null. */
    public static LauncherSetting getInstance() {
        return sInstance;
    }

    public static void startLauncherSetting(Context context) {
        // The new-task flag lets a Context that is not an activity start the screen.
        context.startActivity(new Intent(context, LauncherSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the settings at the sub-screen with the given key. */
    public static void startLauncherSetting(Context context, String key) {
        context.startActivity(new Intent(context, LauncherSetting.class).putExtra(EXTRA_PREF_KEY, key)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Compares by identity over the adapter's rows and returns -1 when the preference is not among
     * them.
     */
    private static int indexOf(PreferenceScreen root, Preference preference) {
        for (int i = 0; i < root.getRootAdapter().getCount(); i++) {
            if (root.getRootAdapter().getItem(i) == preference) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // The saved state holds the values the lists showed: after a reset or a restore, the stored ones are shown.
        showStoredValues();
    }

    /** The lists that store nothing themselves show the values that SettingData reads. */
    private void showStoredValues() {
        // Only the keys storesNothing accepts are cast to ListPreference; the other CHANGE_KEYS
        // are switches and lists that show their own stored value.
        for (String[] keys : new String[][]{INT_LIST_KEYS, CHANGE_KEYS}) {
            for (String key : keys) {
                if (storesNothing(key)) {
                    ((ListPreference) findPreference(key)).setValue(String.valueOf(value(this, key)));
                }
            }
        }
    }

    /** Whether the key is a list that stores nothing itself until its first pick: a grid size, an icon scale or a colour. */
    static boolean storesNothing(String key) {
        // && binds tighter than ||, so the name test applies to CHANGE_KEYS only:
        // pref_dock_background_color ends with _color and passes, while pref_drawer_bg_color_style
        // does not end with it and fails, as do all the switches.
        return Arrays.asList(INT_LIST_KEYS).contains(key)
                || Arrays.asList(CHANGE_KEYS).contains(key) && (key.contains("_icon_scale") || key.endsWith("_color"));
    }

    /** The value in effect of a list that stores nothing itself until its first pick. */
    static Object value(Context context, String key) {
        // Covers the eleven keys storesNothing accepts: ten cases plus the default, which among
        // them is reached only by pref_drawer_grid_cloumn_size; any other key would also read the
        // drawer column count.
        switch (key) {
            case "pref_desktop_icon_scale":
                return SettingData.getDesktopIconScale(context);
            case "pref_drawer_icon_scale_port":
                return SettingData.getDrawerIconScalePort(context);
            case "pref_folder_icon_scale":
                return SettingData.getFolderIconScale(context);
            case "pref_desktop_icon_label_color":
                return SettingData.getDesktopIconLabelColor(context);
            case "pref_dock_background_color":
                return SettingData.getDockBgColor(context);
            case "pref_folder_icon_label_color":
                return SettingData.getFolderIconLabelColor(context);
            case "pref_folder_background_color":
                return SettingData.getFolderBackgroundColor(context);
            case "pref_desktop_grid_row_size":
                return SettingData.getDesktopGridRow(context);
            case "pref_desktop_grid_cloumn_size":
                return SettingData.getDesktopGridColumn(context);
            case "pref_drawer_grid_row_size":
                return SettingData.getDrawerGridRow(context);
            default:
                return SettingData.getDrawerGridColumn(context);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        // Tested by name, not through storesNothing, but it matches the same seven CHANGE_KEYS.
        // The list's value must be numeric text: a colour is parsed as an int, a scale such as 1.2
        // as a float, and other text throws NumberFormatException.
        if (key.contains("_icon_scale") || key.endsWith("_color")) {
            // Kept as the float or int that SettingData reads; the list itself stores nothing.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            (key.endsWith("_color") ? editor.putInt(key, Integer.parseInt((String) newValue))
                    : editor.putFloat(key, Float.parseFloat((String) newValue))).commit();
            // Returning true lets the list show the picked value.
            return true;
        }
        if (Arrays.asList(INT_LIST_KEYS).contains(key)) {
            // The grid size goes into the PrefsHelper store as an int, e.g. the entry "5" as 5;
            // true lets the non-persistent list show it.
            PrefsHelper.getInstance(this).putInt(Integer.parseInt((String) newValue), PrefsHelper.getPrefsName(this), key);
            return true;
        }
        // From here, returning false leaves the preference showing its old value; the dialogs'
        // callbacks set it later if the user goes on.
        switch (key) {
            case "pref_night_mode_enable":
                SettingData.setNightModeEnable(this, (Boolean) newValue);
                return true;
            case "pref_drawer_bg_color_style":
                SettingData.setDrawerBgColorStyle(this, (String) newValue);
                return true;
            case "pref_launcher_model":
                // The style is switched through SettingData before any set-up screen opens.
                SettingData.switchLauncherModel(this, (String) newValue);
                if ("launcher_model_ios".equals(newValue)) {
                    // The iOS style's set-up lists the apps used most.
                    startActivity(new Intent(this, IOSSelectUsedAppsActivity.class));
                }
                return true;
            case "pref_more_missed_call_count":
            case "pref_more_unread_sms_count":
            case "pref_more_unread_gmail_count":
                // The counts read the call log, the messages or Gmail: the permission is asked first, and the
                // box is ticked once it is granted.
                boolean gmail = key.equals("pref_more_unread_gmail_count");
                String permission = gmail ? com.model.creative.launcher.setting.fragment.GmailUnreadPreFragment.PERMISSIONS[0]
                        : UNREAD_PERMISSIONS[key.equals("pref_more_missed_call_count") ? 0 : 1];
                // Unticking never needs the permission, and a permission already granted lets the
                // tick through at once.
                if (!(Boolean) newValue || checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
                // The mail count asks through GmailUnreadPreFragment with its own permission list;
                // the two other counts go through this activity, which asks both
                // UNREAD_PERMISSIONS together.
                new AlertDialog.Builder(this).setMessage(R.string.setting_unread_permission)
                        .setPositiveButton(android.R.string.ok, gmail
                                ? new PermissionDialogClickListener(1, com.model.creative.launcher.setting.fragment.GmailUnreadPreFragment.attach(this),
                                        com.model.creative.launcher.setting.fragment.GmailUnreadPreFragment.PERMISSIONS)
                                : new PermissionDialogClickListener(0, this, this))
                        .setNegativeButton(R.string.cancel, null).show();
                // The box stays unticked for now; onRequestPermissionsResult ticks the call and
                // message boxes after a grant.
                return false;
            case "pref_key_folder_preview_style":
                // The grid styles lay the apps out on the folder's background: it is turned on with them.
                if (((String) newValue).startsWith("grid")) {
                    // Posted, so it runs after this method has returned true and the list has
                    // stored the grid style.
                    getListView().post(new MiscJob(this, 10));
                }
                return true;
            case "pref_dock_enable_dock":
                if ((Boolean) newValue) {
                    DockGesturesInfo.show(this);
                }
                return true;
            case "pref_enable_notification_center":
                // The notification centre reads the notifications: without that access, turning it on first offers it.
                String listeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
                if (!(Boolean) newValue || listeners != null && listeners.contains(getPackageName())) {
                    return true;
                }
                new AlertDialog.Builder(this).setMessage(R.string.setting_notification_center_access)
                        .setPositiveButton(R.string.dialog_btn_manage_notificationx, new SettingsDialogClickListener(this, 1))
                        .setNegativeButton(R.string.cancel, null).show();
                // Stays unticked until onSettingDialogClick ticks it when the user goes on to the
                // access screen.
                return false;
            case "pref_desktop_hide_notification_bar":
                if (!(Boolean) newValue) {
                    return true;
                }
                // Showing the bar again needs no confirmation; hiding it is confirmed first, and
                // onPreferenceDialogClick then ticks the box.
                new AlertDialog.Builder(this).setMessage(R.string.setting_hide_notification_bar_message)
                        .setPositiveButton(android.R.string.ok, new PreferenceDialogClickListener(preference, this, this))
                        .setNegativeButton(R.string.cancel, null).show();
                return false;
            default:
                // The control centre is drawn over other apps: without that permission it stays off.
                if ((Boolean) newValue && !UIUtil.checkFloatWindowPermission(this)) {
                    showDrawOverPermissionDialogTips(this);
                    return false;
                }
                return true;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning true marks each click as handled.
        switch (preference.getKey()) {
            case "pref_notification_access":
                new AlertDialog.Builder(this).setMessage(R.string.dialog_msg_manage_notificationx)
                        .setPositiveButton(R.string.dialog_btn_manage_notificationx, new DialogActionListener(this, 1))
                        .setNegativeButton(R.string.cancel, null).show();
                return true;
            case "pref_wallpaper_wall":
                startActivity(new Intent(this, WallpaperWallGuideActivity.class));
                return true;
            case "pref_video_clip":
                startActivity(new Intent(this, com.videoclip.MainActivity.class));
                return true;
            case "pref_toolbox":
                // The chosen wallpaper comes back in onActivityResult under REQUEST_TOOLBOX.
                startActivityForResult(new Intent(this, ToolboxActivity.class), REQUEST_TOOLBOX);
                return true;
            case "pref_theme_store":
                com.welrovan.theme.store.KKStoreTabHostActivity.startStore("THEME", this, false, 0);
                return true;
            case "pref_theme_select_font":
                scanFonts();
                return true;
            case "pref_search_bar_color":
                chooseSearchBarColor();
                return true;
            case "pref_live_effect":
                startActivity(new Intent(this, com.liveeffectlib.LiveEffectSettingActivity.class));
                return true;
            case "pref_control_center_buttons":
                startActivity(new Intent(this, settings.ControlCenterButtonSetting.class));
                return true;
            case "pref_control_center_controls":
                startActivity(new Intent(this, settings.ControlCenterControlsSetting.class));
                return true;
            case "pref_icon_shape":
                startActivity(new Intent(this, com.extra.iconshape.activity.IconShapeSettingActivity.class));
                return true;
            case "pref_drawer_custom_order":
                startActivity(new Intent(this, com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity.class));
                return true;
            case "pref_set_default_launcher":
                // The dialog's listener gets this screen through the holder.
                DefaultLauncherListener listener = new DefaultLauncherListener(this);
                new AlertDialog.Builder(this).setTitle(R.string.setting_default_launcher)
                        .setMessage(R.string.setting_not_default_launcher)
                        .setPositiveButton(android.R.string.ok, new SettingsDialogClickListener2(listener, 0))
                        .setNegativeButton(R.string.cancel, null).show();
                return true;
            case "pref_common_change_unlock_pattern":
                new AlertDialog.Builder(this).setTitle(R.string.setting_unlock_pattern)
                        .setMessage(R.string.setting_unlock_pattern_message)
                        .setPositiveButton(android.R.string.ok, new LockPatternDialogClickListener((Activity) this, 101))
                        .setNegativeButton(R.string.cancel, null).show();
                return true;
            case "pref_hide_apps":
                // The list opens at once when locking is off or no unlock pattern is stored;
                // otherwise it opens only after the pattern or a finger is verified.
                if (!SettingData.getCommonLockHiddenApp(this) || SettingData.getCommonChangeUnlockPattern(this).isEmpty()) {
                    chooseHiddenApps();
                    return true;
                }
                // Locked: the pattern, or a finger while fingerprints are on (MiscJob kind 3), opens the list.
                startActivityForResult(new Intent(this, com.model.creative.launcher.locker.ChooseLockPattern.class)
                        .putExtra(com.model.creative.launcher.locker.ChooseLockPattern.EXTRA_VERIFY, true), REQUEST_UNLOCK_HIDDEN_APPS);
                // The pattern screen opens either way, and a pattern entered there comes back in
                // onActivityResult, which opens the list. getSystemService can give null where the
                // device has no fingerprint service.
                android.hardware.fingerprint.FingerprintManager fingerprints = getSystemService(android.hardware.fingerprint.FingerprintManager.class);
                // Fingerprints are offered only when the setting is on and the device has a finger
                // enrolled.
                if (SettingData.getFingerprintEnable(this) && fingerprints != null && fingerprints.hasEnrolledFingerprints()) {
                    getListView().post(new MiscJob(new FingerprintCore(this, new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
                            // A recognised finger closes the waiting pattern screen by its request
                            // code and opens the list directly.
                            finishActivity(REQUEST_UNLOCK_HIDDEN_APPS);
                            chooseHiddenApps();
                        }
                    }), 3));
                }
                return true;
            case "pref_backup":
                EditText name = new EditText(this);
                name.setId(R.id.et_input_backup_name);
                name.setHint(R.string.setting_backup_name);
                // The OK button is set after show(): an empty name leaves the dialog open (BackupDialogClickListener).
                AlertDialog backup = new AlertDialog.Builder(this).setTitle(R.string.setting_backup).setView(name)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(R.string.cancel, null).show();
                // Replacing the button's own listener keeps the dialog from closing by itself when
                // OK is tapped.
                backup.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        v -> new BackupDialogClickListener(this, 1).onClick(backup, DialogInterface.BUTTON_POSITIVE));
                return true;
            case "pref_restore_backup":
                showRestoreBackupDialog();
                return true;
            case "pref_restore_default":
                new AlertDialog.Builder(this).setTitle(R.string.setting_restore_default)
                        .setMessage(R.string.setting_restore_default_message)
                        .setPositiveButton(R.string.setting_reset, new ActivityDialogClickListener(this, 2))
                        .setNegativeButton(R.string.cancel, null).show();
                return true;
            default:
                new AlertDialog.Builder(this).setTitle(R.string.setting_rate).setMessage(R.string.setting_rate_message)
                        .setPositiveButton(R.string.setting_rate_now, new MultiActionDialogClickListener(1, this, this))
                        .setNeutralButton(R.string.setting_feedback, new DialogActionClickListener(this, this, 2))
                        .setNegativeButton(R.string.cancel, null).show();
                return true;
        }
    }

    /** The apps to hide; the chosen ones are the hidden-apps list, which takes them off the home screen. */
    void chooseHiddenApps() {
        // The result arrives in onActivityResult under REQUEST_HIDE_APPS.
        startActivityForResult(new Intent(this, ABCChoseAppsActivity.class).putExtra("request_type", 33), REQUEST_HIDE_APPS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result does nothing, so backing out of the pattern screen or the chooser
        // leaves everything as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_UNLOCK_HIDDEN_APPS) {
            // A verified pattern opens the list.
            chooseHiddenApps();
        } else if (requestCode == REQUEST_HIDE_APPS) {
            // The chosen apps arrive as JSON text in intent_key_apps.
            SettingData.setHideAppsJson(this, data.getStringExtra("intent_key_apps"), true);
        } else if (requestCode == REQUEST_TOOLBOX) {
            setToolboxWallpaper(this, data);
        }
    }

    /** The wallpaper picked in the toolbox (from here or from its home-screen icon) is fetched and set, off the main thread. */
    static void setToolboxWallpaper(Activity activity, Intent data) {
        // The item arrives as a serialized extra; its name, url and prime flag decide the rest.
        toolbox.WallpaperItem item = (toolbox.WallpaperItem) data.getSerializableExtra("wallpaper_item");
        // A prime wallpaper stays behind the prime offer for a user without prime.
        if (item.isPrime && !AppUtil.isPrimeUser(activity)) {
            bean.WallpaperBean wallpaper = new bean.WallpaperBean();
            wallpaper.name = item.name;
            purchase.PurchaseDialogFactory.show(activity, wallpaper);
            return;
        }
        // The download runs on its own thread, since a network read on the main thread throws on
        // Android; a failed download or set is only logged and the wallpaper stays unchanged.
        new Thread(() -> {
            try (InputStream in = new java.net.URL(item.url).openStream()) {
                android.app.WallpaperManager.getInstance(activity).setStream(in);
            } catch (java.io.IOException e) {
                android.util.Log.e("LauncherSetting", "can't set the wallpaper " + item.url, e);
            }
        }).start();
    }

    /** The backups by name, oldest name first. */
    static String[] backupNames() {
        // list returns null when the backup folder is missing or cannot be read; that becomes no
        // backups.
        String[] names = new File(FileUtil.getBaseBackupPath()).list();
        names = names == null ? new String[0] : names;
        // Sorted by String order, e.g. "b10" before "b9"; restoreBackup relies on this same order
        // to turn a picked index back into a name.
        Arrays.sort(names);
        return names;
    }

    /** Lists the backups; the one picked is restored after a confirmation. */
    void showRestoreBackupDialog() {
        String[] names = backupNames();
        if (names.length == 0) {
            Toast.makeText(this, R.string.setting_no_backup, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this).setTitle(R.string.setting_restore_backup).setItems(names, new SettingsDialogClickListener2(this, 2)).show();
    }

    /**
     * Restores the settings of the backup at index (in backupNames order). A backup without settings,
     * or with settings that do not read, changes nothing.
     */
    public static void restoreBackup(LauncherSetting setting, int index, DialogInterface dialog) {
        // The backup's folder holds the settings under the default SharedPreferences file name,
        // the package name followed by _preferences.xml. The names are listed again here, so the
        // index must match the list shown in the dialog.
        File prefsFile = new File(new File(FileUtil.getBaseBackupPath(), backupNames()[index]), setting.getPackageName() + "_preferences.xml");
        int message = R.string.restore_done;
        // A missing or empty file restores nothing and reports it.
        if (!prefsFile.exists() || prefsFile.length() == 0) {
            message = R.string.restore_failed_empty;
        } else {
            try (InputStream in = new FileInputStream(prefsFile)) {
                restorePreferences(PreferenceManager.getDefaultSharedPreferences(setting), in);
            } catch (Exception e) {
                // Any read or parse failure leaves the current settings as they were, since
                // restorePreferences commits only after the whole file is read.
                message = R.string.restore_failed;
            }
        }
        Toast.makeText(setting, message, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        // Only a successful restore recreates the screen, so every list shows the restored values.
        if (message == R.string.restore_done) {
            setting.recreate();
        }
    }

    /** Replaces every value with those of a SharedPreferences file, after the whole file has been read. */
    static void restorePreferences(SharedPreferences prefs, InputStream in) throws Exception {
        // Reads the XML form of a SharedPreferences file: a map element holding string, int, long,
        // float, boolean and set elements, each named by its name attribute, with numbers and
        // booleans in value and strings as element text.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        // Clearing first means a key missing from the file is removed, but only at the final
        // commit: a failure before it leaves every stored value untouched.
        SharedPreferences.Editor editor = prefs.edit().clear();
        boolean sawMap = false;
        Set<String> set = null;
        String setName = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // A set is put when its end tag is seen, after its string children were added: <set
            // name="k"><string>a</string><string>b</string></set> stores k as {a, b}.
            if (event == XmlPullParser.END_TAG && "set".equals(parser.getName())) {
                editor.putStringSet(setName, set);
                set = null;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            String name = parser.getAttributeValue(null, "name");
            String value = parser.getAttributeValue(null, "value");
            switch (tag) {
                case "map":
                    sawMap = true;
                    break;
                case "string":
                    // nextText moves to the string's end tag, so the loop's next step moves past
                    // it.
                    String text = parser.nextText();
                    if (set != null) {
                        set.add(text);
                    } else {
                        editor.putString(name, text);
                    }
                    break;
                case "int":
                    editor.putInt(name, Integer.parseInt(value));
                    break;
                case "long":
                    editor.putLong(name, Long.parseLong(value));
                    break;
                case "float":
                    editor.putFloat(name, Float.parseFloat(value));
                    break;
                case "boolean":
                    editor.putBoolean(name, Boolean.parseBoolean(value));
                    break;
                case "set":
                    set = new HashSet<>();
                    setName = name;
                    break;
                default:
                    // Any other element rejects the whole file.
                    throw new IllegalArgumentException("not a preferences file: " + tag);
            }
        }
        // A document with no map element is rejected too, even when it parsed.
        if (!sawMap) {
            throw new IllegalArgumentException("not a preferences file");
        }
        editor.commit();
    }

    /** Shows the guide to the system's choice of home app, where the user can pick this launcher. */
    public static void makeDefaultLauncherPre(android.content.Context setting) {
        setting.startActivity(new Intent(setting, com.midelor.launcherguide.GuideSetDefaultActivity.class));
    }

    /** Whether this launcher is the home app. */
    static boolean isDefaultLauncher(Context context) {
        // resolveActivity gives the home app the system would start; when none is chosen yet it
        // gives the system's chooser, whose package is not this one, so the answer is false.
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        return home != null && home.activityInfo != null && context.getPackageName().equals(home.activityInfo.packageName);
    }

    /**
     * The search bar's colour, on the colour preference's palette; its custom swatch opens the custom colour
     * dialog (DispatchClickListener kind 9).
     */
    void chooseSearchBarColor() {
        // One-element array: the delegate's lambda must reach the dialog, which is built only
        // after the delegate, and a lambda can capture only effectively final locals.
        Dialog[] shown = new Dialog[1];
        com.android.colorpicker.ui.ColorPickerPalette.Delegate picked = new com.android.colorpicker.ui.ColorPickerPalette.Delegate(
                this, false, SettingData.getSearchBarColor(this), color -> {
                    // A picked colour is stored and closes the palette.
                    SettingData.setSearchBarColor(this, color);
                    shown[0].dismiss();
                });
        shown[0] = new AlertDialog.Builder(this).setView(new com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette(
                this, colorpicker.ColorPickerDialog.defaultColors,
                new com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        picked.onColorSelected(color);
                    }

                    @Override
                    public void onCustomColorClick() {
                        // A palette with no colours is built only to click its custom swatch.
                        new com.android.colorpicker.ui.ColorPickerPalette(picked, new int[0]).customSwatch.performClick();
                    }
                })).show();
    }

    /** Shows whether this launcher is the home app; with showTip, also asks to make it so when it is not. */
    public static void updateDefaultLauncherState(LauncherSetting setting, boolean showTip) {
        boolean isDefault = isDefaultLauncher(setting);
        Preference preference = setting.findPreference("pref_set_default_launcher");
        preference.setSummary(isDefault ? R.string.setting_is_default_launcher : R.string.setting_not_default_launcher);
        // With showTip the same dialog opens as when the entry is tapped.
        if (showTip && !isDefault) {
            setting.onPreferenceClick(preference);
        }
    }

    /**
     * Looks for the user's font files on the storage while a dialog shows (its stop button or its closing stops the
     * scan), then offers them after the system font; the choice is kept as "name;style;source;path;package;".
     */
    void scanFonts() {
        com.model.creative.launcher.data.UserFonts userFonts = new com.model.creative.launcher.data.UserFonts();
        // The stop button and the dismiss listener both get the UserFonts object, so either can
        // end the scan.
        AlertDialog progress = new AlertDialog.Builder(this).setMessage(R.string.font_scanning)
                .setNegativeButton(R.string.font_scan_stop, new DialogActionListener(userFonts, 2)).create();
        progress.setOnDismissListener(new FontScanDismissListener(userFonts));
        progress.show();
        // The scan's callback is moved to the main thread through runOnUiThread.
        userFonts.scan(android.os.Environment.getExternalStorageDirectory(), () -> runOnUiThread(() -> {
            // A dialog no longer shown means the scan was stopped or the dialog closed, so the
            // results are dropped.
            if (!progress.isShowing()) {
                return;
            }
            progress.dismiss();
            java.util.List<File> fonts = userFonts.getFonts();
            // Slot 0 is the system font, so the font at list index i is item i + 1.
            String[] names = new String[fonts.size() + 1];
            names[0] = getString(R.string.font_default);
            for (int i = 0; i < fonts.size(); i++) {
                // Only the last extension is cut: MyFont.v2.ttf shows as MyFont.v2, and a name
                // without a dot stays as it is.
                names[i + 1] = fonts.get(i).getName().replaceFirst("\\.[^.]*$", "");
            }
            // Stored synchronously: picking MyFont.v2 stores "MyFont.v2;NORMAL;file;" followed by
            // the file's path and ";null;", while item 0 stores the system entry.
            new AlertDialog.Builder(this).setTitle(R.string.setting_font).setItems(names, (dialog, which) ->
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_theme_select_font", which == 0
                            ? "DEFAULT;NORMAL;system;null;null;" : names[which] + ";NORMAL;file;" + fonts.get(which - 1).getPath() + ";null;").commit()).show();
        }));
    }

    /** Opens the launcher's page in the app store (in the browser when no store is installed). */
    public static void rate(Context context) {
        AppUtil.gotoGooglePlayByUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    /** Asks for the permission to draw over other apps, which the control centre needs. */
    public static void showDrawOverPermissionDialogTips(Activity activity) {
        // Reached from activities, including this screen's control centre check; the Context
        // overload below serves other callers.
        new AlertDialog.Builder(activity).setMessage(R.string.setting_overlay_permission)
                .setPositiveButton(R.string.setting_allow, new OverlayPermissionClickListener(activity, 0))
                .setNegativeButton(R.string.cancel, new OverlayPermissionClickListener(activity, 1)).show();
    }

    /** The unread counts' permission prompt was confirmed: the call log and messages permissions are asked. */
    public static void onPermissionDialogConfirm(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        // Both permissions are asked together whichever count was ticked, so a grant can tick both
        // boxes.
        activity.requestPermissions(UNREAD_PERMISSIONS, REQUEST_UNREAD_PERMISSIONS);
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is part of the loop test, so other requests skip the loop entirely. A
        // granted call-log permission ticks the missed-call box and any other granted one the
        // messages box; setChecked stores the value without calling onPreferenceChange again.
        for (int i = 0; requestCode == REQUEST_UNREAD_PERMISSIONS && i < permissions.length; i++) {
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                (permissions[i].equals(UNREAD_PERMISSIONS[0]) ? mMissedCallCount : mUnreadSMSCount).setChecked(true);
            }
        }
    }

    /** The permission to draw over other apps was refused: the control centre stays off. */
    public static void onActivityDialogClick(Activity activity, DialogInterface dialog) {
        // Written through PrefsHelper so the value is stored even when the screen is not open; the
        // box is unticked only when the caller is this screen.
        PrefsHelper.getInstance(activity).putBoolean(PrefsHelper.getPrefsName(activity), "pref_enable_control_center", false);
        if (activity instanceof LauncherSetting) {
            ((CheckBoxPreference) ((LauncherSetting) activity).findPreference("pref_enable_control_center")).setChecked(false);
        }
        dialog.dismiss();
    }

    /** The notification centre's prompt was confirmed: it is turned on and the notification access screen opens. */
    public static void onSettingDialogClick(LauncherSetting setting, DialogInterface dialog) {
        ((CheckBoxPreference) setting.findPreference("pref_enable_notification_center")).setChecked(true);
        // The box is ticked before access is granted; the access test runs only in
        // onPreferenceChange when the box is turned on.
        setting.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        dialog.dismiss();
    }

    /** Hiding the notification bar was confirmed: the box is ticked. */
    public static void onPreferenceDialogClick(LauncherSetting setting, Preference preference, Activity activity, DialogInterface dialog) {
        ((CheckBoxPreference) preference).setChecked(true);
        dialog.dismiss();
    }

    /** The rate prompt's rate button: the launcher's page in the app store. */
    public static void onActivityDialogConfirm(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        rate(activity);
        dialog.dismiss();
    }

    /** The rate prompt's feedback button: a mail to write. */
    public static void onActivityDialogAction(LauncherSetting setting, Activity activity, DialogInterface dialog) {
        try {
            // The mailto has no address, so the user fills in the recipient; with no app for it, a
            // toast says so and the dialog still closes.
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.setting_feedback_subject)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.setting_no_mail_app, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    /** A sub-screen opens in a dialog: its title bar shows the screen's title. */
    public void initDialogActionBar(PreferenceScreen screen) {
        // getDialog is null until the sub-screen has been opened, so nothing is titled before
        // that.
        Dialog dialog = screen.getDialog();
        if (dialog != null) {
            dialog.setTitle(screen.getTitle());
        }
    }

    /** Hands the settings screen to the "make default home app" dialog. */
    public static class DefaultLauncherListener {
        public final LauncherSetting outer;

        public DefaultLauncherListener(LauncherSetting outer) {
            this.outer = outer;
        }
    }

    /** Explains that the panel needs the draw-over permission and offers its system screen. */
    public static void showDrawOverPermissionDialogTips(android.content.Context context) {
        // Takes any Context, hence the new-task flag on the settings intent; a call with an
        // Activity resolves to the more specific Activity overload above instead. The package uri
        // opens this launcher's own entry in the overlay permission settings.
        new android.app.AlertDialog.Builder(context)
                .setMessage(R.string.draw_over_permission_tips)
                .setPositiveButton(android.R.string.ok, (d, w) -> context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        android.net.Uri.parse("package:" + context.getPackageName())).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
