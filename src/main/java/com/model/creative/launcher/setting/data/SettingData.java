/*
 * Static accessors over the launcher's settings: most getters read one key from the default
 * SharedPreferences and fall back to a literal or a resource value, and most setters write through
 * PrefsHelper under the name from PrefsHelper.getPrefsName or through a default-preferences
 * editor. Several numeric settings are stored as strings and parsed on every read, so a
 * non-numeric stored value makes those getters throw unless they catch it. A few methods change
 * many settings together: setNightModeEnable recolours the search bar, folders, page indicator and
 * labels, restorePrefValue resets a long list of keys, and switchLauncherModel wipes the favorites
 * and screens tables and seeds defaults for a model. Hidden and private-folder app lists are kept
 * as Gson JSON and are migrated from older semicolon-separated keys on the first read. Two pieces
 * of static state are shared by all callers: the folderSize array and the sIsFolderOpen flag.
 */
package com.model.creative.launcher.setting.data;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.LauncherModel;
import com.model.creative.launcher.LauncherProvider;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.util.UIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;

import prefs.PrefsHelper;

/**
 * Abstract and made up only of static members, so callers use the class name directly and never
 * need an instance.
 */
public abstract class SettingData {

    /**
     * Content URI of the workspace screens table with notify=false in its query;
     * switchLauncherModel deletes every row through it.
     */
    public static final Uri URI_KK_WORKSPACESCREENS_UNNOTIFY = Uri.parse("content://com.model.creative.launcher.settings/workspaceScreens?notify=false");
    /**
     * Content URI of the favorites table with notify=false in its query; switchLauncherModel
     * deletes every row through it before seeding new defaults.
     */
    public static final Uri URI_KK_FAVORITES_UNNOTIFY = Uri.parse("content://com.model.creative.launcher.settings/favorites?notify=false");


    /**
     * The page count is stored as a string and parsed on each read, default "1"; restorePrefValue
     * writes the same "1" back.
     */
    public static int getDockPages(Context context){
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_pages", "1"));
    }

    /**
     * Two-level fallback: the user value under pref_dock_width_margin, else the stored default
     * under pref_dock_width_margin_default, else -1. The inner default is parsed and turned back
     * into a string, so a non-numeric stored default throws even when the user value exists.
     */
    public static int getDockWidthMargin(Context context){
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_width_margin",
                ""+(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_width_margin_default","-1")))));
    }

    /**
     * Returns the icon count of the main dock, the one getDockIconNum(context, 1000L) forwards to.
     */
    public static int getDockIconNum(Context context){
        // The fixed default of 5 applies only when the launcher model pref is launcher_model_s10
        // and neither IS_S10_LAUNCHER nor IS_S20_LAUNCHER is set; every other case takes its
        // default from R.integer.hotseat_num.
        boolean isS10Model = TextUtils.equals(getLauncherModel(context), "launcher_model_s10");
        if(Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER){
            isS10Model = false;
        }
        try {
            // Any failure, such as a stored value that is not a number, falls back to the same
            // default instead of throwing. Example: stored "abc" with model launcher_model_s10 and
            // both flags false returns 5.
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_icons",
                    (isS10Model ? 5 : context.getResources().getInteger(R.integer.hotseat_num)) + ""));
        } catch (Exception e) {
            return isS10Model ? 5 : context.getResources().getInteger(R.integer.hotseat_num);
        }
    }

    /**
     * Container ids 1000, 1100 and 1200 select pref_dock_icons, pref_second_dock_icons and
     * pref_third_dock_icons; each branch catches parse failures and returns its own resource
     * default.
     */
    public static int getDockIconNum(Context context, long container){
        if (container == 1000L){
            return getDockIconNum(context);
        } else if (container == 1100L){
            try {
                return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_second_dock_icons",
                        context.getResources().getInteger(R.integer.hotseat_num_second) + ""));
            } catch (Exception e) {
                return context.getResources().getInteger(R.integer.hotseat_num_second);
            }

        } else if (container == 1200L){
            try {
                return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_third_dock_icons",
                        context.getResources().getInteger(R.integer.hotseat_num_third) + ""));
            } catch (Exception e) {
                return context.getResources().getInteger(R.integer.hotseat_num_third);
            }

        }
        // Any other container id yields 1 rather than an error, so a caller with an unexpected
        // container still gets a positive count.
        return 1;
    }

    /**
     * Saved as a string because every reader parses it with Integer.parseInt.
     */
    public static void setDockIconNum(Context context, int num){
        PrefsHelper.getInstance(context).putString(PrefsHelper.getPrefsName(context), "pref_dock_icons", num + "");
    }

    /**
     * Mirrors the container ids of getDockIconNum; an unknown container writes nothing.
     */
    public static void setDockIconNum(Context context, int num, long container){
        if (container == 1000L){
            setDockIconNum(context, num);
        } else if (container == 1100L){
            PrefsHelper.getInstance(context).putString(PrefsHelper.getPrefsName(context), "pref_second_dock_icons", num + "");
        } else if (container == 1200L){
            PrefsHelper.getInstance(context).putString(PrefsHelper.getPrefsName(context), "pref_third_dock_icons", num + "");
        }
    }

    /**
     * Falls back to the stored row default, which itself falls back to R.integer.desktop_grid_row.
     */
    public static int getDesktopGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_row_size",
                getDesktopGridRowDefault(context));
    }

    /**
     * Stored as a string for the parseInt in getAppsSort; restorePrefValue removes the key so the
     * default comes back.
     */
    public static void setAppsSort(Context context, int sort) {
    	PrefsHelper.getInstance(context).putString(PrefsHelper.getPrefsName(context), "pref_apps_sort_new_second", sort + "");
    }
    
    public static int getAppsSort(Context context) {
        // The default order is 0, or 5 when IS_CREATIVE_LAUNCHER is set. The stored value is not
        // range-checked, and a non-numeric one throws because there is no catch here.
        int appSort = 0;
    	if(com.model.creative.launcher.Utilities.IS_CREATIVE_LAUNCHER){
    	    appSort = 5;
    	}
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(
                context).getString("pref_apps_sort_new_second", appSort + ""));
    }

    /**
     * Writes the fallback used by getDesktopGridColumn and restorePrefValue; the "cloumn" spelling
     * in the key must stay identical in all three places.
     */
    public static void setDesktopGridColumnDefault(Context context, int column) {
        PrefsHelper.getInstance(context).putInt(column, PrefsHelper.getPrefsName(context), "pref_desktop_grid_cloumn_size_default");
    }

    /**
     * Three-level lookup: the user column count, else the stored column default, else
     * R.integer.desktop_grid_column.
     */
    public static int getDesktopGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "pref_desktop_grid_cloumn_size",
                PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_cloumn_size_default",
                        context.getResources().getInteger(R.integer.desktop_grid_column)));
    }

    /**
     * Also used by getDesktopGridRow and restorePrefValue, so changing it changes both the live
     * fallback and the reset value.
     */
    public static int getDesktopGridRowDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_grid_row_size_default",
                context.getResources().getInteger(R.integer.desktop_grid_row));
    }

    /**
     * switchLauncherModel writes this for the s10 and normal models; the ios model removes the key
     * instead, leaving the resource default.
     */
    public static void setDesktopGridRowDefault(Context context, int row) {
        PrefsHelper.getInstance(context).putInt(row, PrefsHelper.getPrefsName(context), "pref_desktop_grid_row_size_default");
    }

    /**
     * The default key is the size key with "pref_default_size" appended; when no default was ever
     * stored getDrawerDefaultSize gives 0, so the grid size read here is 0.
     */
    public static int getDrawerGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_grid_row_size",
                getDrawerDefaultSize(context, "pref_drawer_grid_row_sizepref_default_size"));
    }

    public static int getDrawerGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_grid_cloumn_size",
                getDrawerDefaultSize(context, "pref_drawer_grid_cloumn_sizepref_default_size"));
    }

    public static int getDrawerLandscapeGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_landscape_grid_row_size",
                getDrawerDefaultSize(context, "pref_drawer_landscape_grid_row_sizepref_default_size"));
    }

    public static int getDrawerLandscapeGridColumn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_landscape_grid_cloumn_size",
                getDrawerDefaultSize(context, "pref_drawer_landscape_grid_cloumn_sizepref_default_size"));
    }

    /**
     * Returns 0 when the key has never been written; the four drawer grid getters pass that 0
     * straight through as their fallback.
     */
    public static int getDrawerDefaultSize(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    /**
     * commit writes synchronously, so the new default is saved before any later getter call on the
     * same thread.
     */
    public static void setDrawerDefaultSize(Context context, int defaultSize, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, defaultSize).commit();
    }

    /**
     * Defaults to true; setNightModeEnable writes false when night mode turns on and true when it
     * turns off.
     */
    public static boolean getColorModeAuto(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_color_mode_enable", true);
    }

    public static boolean getQuickKeyboard(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_quick_keyboard", true);
    }

    /**
     * The default comes from the quick_search_keyboard_normal_key string resource, so it can
     * differ by build resources.
     */
    public static String getQuickSearchKeyboardStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                "pref_quick_search_keyboard_style", context.getString(R.string.quick_search_keyboard_normal_key));
    }

    /**
     * Default 1, the same value restorePrefValue writes.
     */
    public static int getSearchBarBg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_background", 1);
    }

    public static boolean getShowSearchBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_persistent_search_bar", false);
    }

    /**
     * Returns -1 when no colour is stored; as a packed ARGB int that is the same value as
     * Color.WHITE.
     */
    public static int getSearchBarColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_search_bar_color", -1);
    }

    /**
     * Saved with commit, so getSearchBarColor sees the new colour right after this returns.
     */
    public static void setSearchBarColor(Context context, int color) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_search_bar_color", color).commit();
    }

    /**
     * Defaults to false when never set.
     */
    public static boolean getDesktopEnableFontShadows(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_icon_label_shadow", false);
    }

    public static boolean getDrawerDisplayLabelAsTwoLines(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_display_label_as_two_lines", false);
    }

    /**
     * Stored as a string and parsed on every read, default "1"; a non-numeric stored value throws.
     */
    public static int getFolderPreviewBackground(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString(
                "pref_key_folder_preview_background", "1"));
    }

    /**
     * Reads only the flag; the colours that go with night mode are written by setNightModeEnable,
     * not derived here.
     */
    public static boolean getNightModeEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_enable", false);
    }

    /**
     * Writes every dependent colour first and the night-mode flag last; the flag is saved with
     * apply, which writes asynchronously, while setSearchBarColor, setFolderIconLabelColor and
     * setDrawerBgColorStyle commit synchronously.
     */
    public static void setNightModeEnable(Context context, boolean enable) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The drawer switches to the Dark style only when pref_night_mode_drawer is true (default
        // true) and IS_IOS_LAUNCHER is false; setDrawerBgColorStyle also turns the drawer label
        // colour white for Dark.
        if (enable && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_drawer", true)) {
            if(!Utilities.IS_IOS_LAUNCHER){
                setDrawerBgColorStyle(context, "Dark");
            }
        }
        if (enable) {
            // On IS_IOS_LAUNCHER builds the dock colour is swapped only while it is still white,
            // so a dock colour the user picked survives; the disable branch swaps black back to
            // white the same way.
            if (Utilities.IS_IOS_LAUNCHER && getDockBgColor(context) == Color.WHITE){
                setDockBgColor(context, Color.BLACK);
            }

            // Automatic colour mode is turned off while night mode is on; the disable branch turns
            // it back on.
            PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getPrefsName(context), "pref_color_mode_enable", false);

            //update search bar color
            setSearchBarColor(context, 0x10000000);

            //update desktop enable color layer
            PrefsHelper.getInstance(context).putInt(0x0C000000,
                    PrefsHelper.getPrefsName(context), "pref_desktop_color_layer");

            if (!Utilities.IS_IOS_LAUNCHER){
                setFolderIconLabelColor(context, context.getResources().getColor(R.color.folder_name_dark));
            }

            // The folder background takes the folder_color_dark colour on builds with none of the
            // S10, S20 or IOS flags, and otherwise the folder_preview_color_night_mode integer
            // resource.
            int folderBackgroundColor = !Utilities.IS_S10_LAUNCHER && !Utilities.IS_S20_LAUNCHER && !Utilities.IS_IOS_LAUNCHER
                    ? context.getResources().getColor(R.color.folder_color_dark)
                    : context.getResources().getInteger(R.integer.folder_preview_color_night_mode);
            setFolderBackgroundColor(context, folderBackgroundColor);

            // update folder preview background color
            int modeNightPageIndicatorColor = context.getResources().getInteger(R.integer.folder_preview_color_night_mode);
            // The folder preview background uses the folder_preview_color_night_mode integer on
            // every build.
            setFolderPreviewBackgroundColor(context, modeNightPageIndicatorColor);

            // update page indicator color
            boolean isIos = Utilities.IS_IOS_LAUNCHER;
            // The IOS build keeps the regular page indicator colour at night; the others switch to
            // the night variant.
            setPageIndicatorColor(context, isIos ? context.getResources().getColor(R.color.pageIndicator_color)
                            : context.getResources().getColor(R.color.pageIndicator_color_night_mode));

            if(!Utilities.IS_IOS_LAUNCHER){
                // The desktop label colour is switched only while it still equals the day
                // page-indicator colour, so a label colour chosen by the user is left alone.
                // Example: labels at pageIndicator_color become pageIndicator_color_night_mode,
                // while labels of any other colour stay as they are.
                if (getDesktopIconLabelColor(context) == context.getResources().getColor(R.color.pageIndicator_color)) {
                    setDesktopIconLabelColor(context, context.getResources().getColor(R.color.pageIndicator_color_night_mode));
                }
            }
        } else {

            // Reverse of the enable branch: on IS_IOS_LAUNCHER builds a black dock goes back to
            // white, any other dock colour stays.
            if (Utilities.IS_IOS_LAUNCHER && getDockBgColor(context) == Color.BLACK){
                setDockBgColor(context, Color.WHITE);
            }

            // Unlike the enable branch, the drawer style is reset to Default on every build,
            // including IS_IOS_LAUNCHER, whatever pref_night_mode_drawer holds; Default also sets
            // the drawer labels white.
            setDrawerBgColorStyle(context, "Default");

            PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getPrefsName(context), "pref_color_mode_enable", true);

            //update search bar color
            setSearchBarColor(context, context.getResources().getColor(R.color.search_bar_background));

            //update desktop enable color layer
            PrefsHelper.getInstance(context).putInt(0,
                    PrefsHelper.getPrefsName(context), "pref_desktop_color_layer");

            //update folder background color
            int folderBgColor = context.getResources().getInteger(R.integer.folder_background_color_default);
            // Folder background and folder preview background both return to the
            // folder_background_color_default integer resource.
            setFolderBackgroundColor(context, folderBgColor);

            // update folder preview background color
            int modePageIndicatorColor = context.getResources().getInteger(R.integer.folder_background_color_default);
            // Same resource as the folder background just above, so after turning night mode off
            // both colours are equal.
            setFolderPreviewBackgroundColor(context, modePageIndicatorColor);

            // update folder label color
            setFolderIconLabelColor(context, !Utilities.IS_IOS_LAUNCHER
                    ? context.getResources().getColor(R.color.folder_icon_label_color) : Color.WHITE);

            // update page indicator color
            setPageIndicatorColor(context, context.getResources().getColor(R.color.pageIndicator_color));

            // Reverse label mapping: only labels still at the night page-indicator colour go back
            // to the day colour. This check runs on every build, while the enable branch skips it
            // for IS_IOS_LAUNCHER.
            if (getDesktopIconLabelColor(context) == context.getResources().getColor(R.color.pageIndicator_color_night_mode)) {
                setDesktopIconLabelColor(context, context.getResources().getColor(R.color.pageIndicator_color));
            }
        }
        // The flag goes in last through an editor opened at the start, after all colour writes
        // have been issued.
        editor.putBoolean("pref_night_mode_enable", enable).apply();
    }

    /**
     * Defaults to false; the start and end times below hold the window for this setting.
     */
    public static boolean getNightModeRegularEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_display_dark_mode_regular", false);
    }

    /**
     * Stored as an "H:mm"-style string, default "20:00", the value restorePrefValue also writes.
     */
    public static String getNightModeStartTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_night_mode_start_time", "20:00");
    }

    /**
     * Default "6:00", so the default window crosses midnight from 20:00 to 6:00.
     */
    public static String getNightModeEndTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_night_mode_end_time", "6:00");
    }

    /**
     * The Boolean argument is unboxed by putBoolean, so passing null throws; the value is
     * committed synchronously.
     */
    public static void setIsTodoistWidget(Context context, Boolean isTodoistWidget) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_is_todoist_widget", isTodoistWidget).commit();
    }

    /**
     * Written by setNightModeEnable in both branches, with the night or day page-indicator colour.
     */
    public static void setPageIndicatorColor(Context context, int color) {
        PrefsHelper.getInstance(context).putInt(color, PrefsHelper.getPrefsName(context), "pref_page_indicator_color");
    }

    /**
     * On S10 and S20 builds a one-time migration runs on the first call: if the stored colour's
     * alpha is above 200, the alpha is replaced by that of folder_background_color_default and the
     * colour is saved again with the same RGB. Example: a stored alpha of 240 is lowered to the
     * default's alpha, while an alpha of 150 is kept.
     */
    public static int getFolderBackgroundColor(Context context) {
        if (Utilities.IS_S10_LAUNCHER || Utilities.IS_S20_LAUNCHER) {
            if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("update_folder_background_color_alpha", false)) {
                int color = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_folder_background_color", 0x00FFFFFF);
                int alpha = Color.alpha(color);
                if(alpha > 200) {
                    int newColor = ColorUtils.setAlphaComponent(color, Color.alpha(context.getResources().getInteger(R.integer.folder_background_color_default)));
                    setFolderBackgroundColor(context, newColor);
                }
                // The done flag is set even when nothing needed changing, so the check runs at
                // most once per install and later calls go straight to the read below.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("update_folder_background_color_alpha", true).commit();
            }
        }
        // Read again after the possible rewrite; the default 0x00FFFFFF has alpha 0, so an unset
        // colour never triggers the migration.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_folder_background_color", 0x00FFFFFF);
    }

    public static void setFolderBackgroundColor(Context context, int color) {
        PrefsHelper.getInstance(context).putInt(color, PrefsHelper.getPrefsName(context), "pref_folder_background_color");
    }

    /**
     * The default comes from the folder_icon_label_color resource; restorePrefValue writes that
     * resource, or white on IS_IOS_LAUNCHER builds.
     */
    public static int getFolderIconLabelColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_folder_icon_label_color",
                context.getResources().getColor(R.color.folder_icon_label_color));
    }

    /**
     * Saved with commit directly to the default preferences, unlike most colour setters here,
     * which go through PrefsHelper.
     */
    public static void setFolderIconLabelColor(Context context, int color) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_folder_icon_label_color", color).commit();
    }

    /**
     * Written by setNightModeEnable in both branches.
     */
    public static void setFolderPreviewBackgroundColor(Context context, int color) {
        PrefsHelper.getInstance(context).putInt(color, PrefsHelper.getPrefsName(context), "pref_folder_preview_background_color");
    }

    /**
     * The default comes from a bool resource, so it can differ by build resources.
     */
    public static boolean getDesktopTransparentStatusBarClone(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_transparent_status_bar_clone",
                context.getResources().getBoolean(R.bool.desktop_transparent_status_bar_clone_default));
    }

    /**
     * Defaults to white; setNightModeEnable compares this value against the day and night
     * page-indicator colours before replacing it.
     */
    public static int getDesktopIconLabelColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_desktop_icon_label_color",
                Color.WHITE);
    }

    /**
     * The default is white on IS_IOS_LAUNCHER builds and dock_corner_border_color otherwise;
     * setNightModeEnable compares the value with white and black on IOS builds.
     */
    public static int getDockBgColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_dock_background_color",
                Utilities.IS_IOS_LAUNCHER ? Color.WHITE :
                ContextCompat.getColor(context, R.color.dock_corner_border_color));
    }

    public static void setDockBgColor(Context context, int color) {
        PrefsHelper.getInstance(context).putInt(color, PrefsHelper.getPrefsName(context), "pref_dock_background_color");
    }

    /**
     * Default 83, the same value restorePrefValue writes.
     */
    public static int getDockBgAlpha(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_dock_background_alpha", 83);
    }

    /**
     * IS_IOS_LAUNCHER builds always report the dock as enabled and never read the pref.
     */
    public static boolean getDockEnableDock(Context context){
        if (Utilities.IS_IOS_LAUNCHER){
            return true;
        } else {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_enable_dock",
                    true);
        }
    }

    /**
     * The default follows IS_IOS_LAUNCHER, so the dock background is on by default only on those
     * builds.
     */
    public static boolean getDockBgEnable(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_dock_background_enable",
                Utilities.IS_IOS_LAUNCHER);
    }

    /**
     * Reads a float-typed resource through TypedValue, with resolveRefs set to true so references
     * are followed first. Any failure, such as an id that does not hold a float, leaves the result
     * at 1.
     */
    public static float getFloatValue(Context context, int id) {
        float result = 1f;
        try {
            TypedValue value = new TypedValue();
            context.getResources().getValue(id, value, true);
            result = value.getFloat();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The scale default comes from a dimen resource read as a plain float; restorePrefValue writes
     * 1 to this key.
     */
    public static float getDesktopIconScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_desktop_icon_scale", getFloatValue(context, R.dimen.desktop_icon_scale_default));
    }

    /**
     * Portrait and landscape drawer scales share the drawer_icon_scale_default resource and have
     * separate keys.
     */
    public static float getDrawerIconScalePort(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_drawer_icon_scale_port", getFloatValue(context, R.dimen.drawer_icon_scale_default));
    }

    public static float getDrawerIconScaleLand(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_drawer_icon_scale_land", getFloatValue(context, R.dimen.drawer_icon_scale_default));
    }

    /**
     * The default comes from folder_icon_scale_default, or 1 if that resource cannot be read as a
     * float.
     */
    public static float getFolderIconScale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_folder_icon_scale", getFloatValue(context, R.dimen.folder_icon_scale_default));
    }

    /**
     * Defaults to white; setDrawerBgColorStyle overwrites it whenever a style with a fixed label
     * colour is chosen.
     */
    public static int getDrawerIconLabelColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_icon_label_color",
                Color.WHITE);
    }

    public static int getFolderPreviewStyle(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String defaultValue = "line";
        String style = prefs.getString("pref_key_folder_preview_style", defaultValue);
        int row = 0;
        if ("stack".equals(style)) {
            row = 0;
        } else if ("fan".equals(style)) {
            row = 1;
        } else if ("grid2".equals(style)) {
            row = 2;
        } else if ("grid2x3".equals(style)) {
            row = 3;
        } else if ("grid3".equals(style)) {
            row = 4;
        } else if ("line".equals(style)) {
            row = 5;
        } else if ("clip".equals(style)) {
            row = 6;
        }
        return row;
    }

    /**
     * Maps names to indexes: system 0, slide up 1, circle 2, ripple 3; an unknown name gives 0,
     * the same as system.
     */
    public static int getThemeAppOpenAnimationStyle(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String style = prefs.getString("pref_theme_app_open_animation", "system");
        int styleInt = 0;
        if ("system".equals(style)) {
            styleInt = 0;
        } else if ("slide up".equals(style)) {
            styleInt = 1;
        } else if ("circle".equals(style)) {
            styleInt = 2;
        } else if ("ripple".equals(style)) {
            styleInt = 3;
        }
        return styleInt;
    }

    /**
     * The default is folderSize[0], which starts at 4 and is shared static state.
     */
    public static int getMaxFolderGridRow(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_max_folder_grid_row_size", folderSize[0]);
    }

    public static int getMaxFolderGridColumn(Context context) {
        boolean isIos = Utilities.IS_IOS_LAUNCHER;
        // On IS_IOS_LAUNCHER builds this overwrites the column entry of the shared folderSize
        // array with 3 before using it, so every later reader of the array, restorePrefValue
        // included, also sees 3.
        if(isIos){
            folderSize[1] = 3;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_max_folder_grid_column_size", folderSize[1]);
    }

    /**
     * Named styles map to fixed ARGB values; Blur wallpaper returns black. Only a style outside
     * the list falls through to the stored pref_drawer_bg_color, itself defaulting to black. With
     * nothing stored the style is "Light".
     */
    public static int getDrawerBgColor(Context context) {
        String bgStyle = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Light");
        if (TextUtils.equals(bgStyle, "Default")) {
            return 0x59000000;
        } else if (TextUtils.equals(bgStyle, "Light")) {
            return 0xFFF2F2F2;
        } else if (TextUtils.equals(bgStyle, "Dark")) {
            return 0xFF232323;
        } else if (TextUtils.equals(bgStyle, "Transparent")) {
            return 0;
        } else if (TextUtils.equals(bgStyle, "Blur wallpaper")) {
            return Color.BLACK;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_drawer_bg_color", Color.BLACK);
    }

    /**
     * Same key and "Light" default as getDrawerBgColor, so both agree on an unset style.
     */
    public static String getDrawerBgColorStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_bg_color_style", "Light");
    }

    /**
     * Light gets black labels, while Default, Dark and Transparent get white; any other style,
     * such as Blur wallpaper, changes only the style. Both values go in one editor and one commit,
     * so they are saved together.
     */
    public static void setDrawerBgColorStyle(Context context, String bgStyle) {
        // 100 means the drawer icon label color is left unchanged
        int tmpDrawerIconColor = 100;
        if (TextUtils.equals(bgStyle, "Default")) {
            tmpDrawerIconColor = Color.WHITE;
        } else if (TextUtils.equals(bgStyle, "Light")) {
            tmpDrawerIconColor = Color.BLACK;
        } else if (TextUtils.equals(bgStyle, "Dark")) {
            tmpDrawerIconColor = Color.WHITE;
        } else if (TextUtils.equals(bgStyle, "Transparent")) {
            tmpDrawerIconColor = Color.WHITE;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (tmpDrawerIconColor != 100) {
            editor.putInt("pref_drawer_icon_label_color", tmpDrawerIconColor);
        }
        editor.putString("pref_drawer_bg_color_style", bgStyle).commit();
    }

    /**
     * Toggles the folders flag: reads the current value (default false) and writes its inverse, so
     * two calls restore the starting value.
     */
    public static void setDrawerFolderChange(Context context) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        boolean booleanValue = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_folders", false);
        prefsHelper.putBoolean(PrefsHelper.getPrefsName(context), "pref_drawer_folders", !booleanValue);
    }

    /**
     * The default comes from the launcher_control_center bool resource.
     */
    public static boolean getLauncherControlCenterEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_launcher_control_center", context.getResources().getBoolean(R.bool.launcher_control_center));
    }

    /**
     * The "destop" spelling is part of the key and must match the key restorePrefValue writes.
     */
    public static boolean getDesktopEnableInfiniteScrolling(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_destop_enable_infinite_scrolling", context.getResources().getBoolean(R.bool.desktop_enable_infinite_scroll_default));
    }

    /**
     * Defaults to false; restorePrefValue writes false as well.
     */
    public static boolean getDesktopLockDesktop(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_lock_desktop", false);
    }
    public static boolean getDesktopHideNotificationBar(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_hide_notification_bar", false);
    }

    /**
     * The default comes from the pref_hide_apps_system_wide_default bool resource.
     */
    public static boolean getPrefHideAppsIsSystemWide(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_hide_apps_system_wide", context.getResources().getBoolean(R.bool.pref_hide_apps_system_wide_default));
    }

    /**
     * Key prefix: getNotificationDockDefaultPhoneCom appends "_dock_default" to it.
     */
    private static final String Dialer = "pref_more_missed_call_count";
    private static final String MESSAGE = "pref_more_unread_sms_count";
    /**
     * switchLauncherModel removes these gesture keys when switching to the ios model, so the
     * gesture getters fall back to their defaults.
     */
    private static final String PREF_GUESTURE_SWIPE_DOWN = "pref_guesture_swipe_down";
    private static final String PREF_GUESTURE_SWIPE_UP = "pref_guesture_swipe_up";
    private static final String PREF_GUESTURE_PINCH_IN = "pref_guesture_pinch_in";
    private static final String PREF_GUESTURE_PINCH_OUT = "pref_guesture_pinch_out";
    private static final String PREF_GUESTURE_DESKTOP_DOUBLE_TAB = "pref_guesture_desktop_double_tap";
    private static final String PREF_GUESTURE_TOW_FINGERS_UP = "pref_guesture_two_fingers_up";
    private static final String PREF_GUESTURE_TOW_FINGERS_DOWN = "pref_guesture_two_fingers_down";
    private static final String PREF_GUESTURE_TOW_FINGERS_ROTATE_CCW = "pref_guesture_two_fingers_rotate_ccw";
    private static final String PREF_GUESTURE_TOW_FINGERS_ROTATE_CW = "pref_guesture_two_fingers_rotate_cw";

    /**
     * Stored component strings have the form package;class; with a trailing semicolon, as this
     * default shows.
     */
    public static String getNotificationDockDefaultPhoneCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(Dialer + "_dock_default", "com.android.contacts;com.android.contacts.activities.DialtactsActivity;");
    }

    /**
     * Same package;class; form as the phone default, read under the SMS prefix plus
     * "_dock_default".
     */
    public static String getNotificationDockDefaultMessageCom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(MESSAGE + "_dock_default", "com.android.mms;com.android.mms.ui.ConversationList;");
    }

    /**
     * Accepts only the listed *_string keys and returns the component string stored under that
     * key. The missed-call and SMS keys fall back to the dock defaults above, the unread-mail key
     * to a fixed component, and each gesture key to null. Any other key returns null, and a null
     * pref throws because equals is called on it.
     */
    public static String getNotificationAppsPkg(Context context, String pref) {
        if (pref.equals("pref_more_missed_call_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_missed_call_count_string", getNotificationDockDefaultPhoneCom(context));
        }
        if (pref.equals("pref_more_unread_sms_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_sms_count_string", getNotificationDockDefaultMessageCom(context));
        }
        if (pref.equals("pref_more_unread_gmail_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_more_unread_gmail_count_string", "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        }
        if (pref.equals("pref_guesture_swipe_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down_string", null);
        }
        if (pref.equals("pref_guesture_swipe_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_up_string", null);
        }
        if (pref.equals("pref_guesture_pinch_in_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in_string", null);
        }
        if (pref.equals("pref_guesture_pinch_out_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out_string", null);
        }
        if (pref.equals("pref_guesture_desktop_double_tap_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap_string", null);
        }
        if (pref.equals("pref_guesture_two_fingers_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up_string", null);
        }
        if (pref.equals("pref_guesture_two_fingers_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_down_string", null);
        }
        if (pref.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_ccw_string", null);
        }
        if (pref.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_cw_string", null);
        }
        return null;
    }

    /**
     * The three notification keys also tick their checkbox in the static LauncherSetting fields,
     * so those fields must exist before the call; gesture keys only save the value. An unknown
     * pref saves nothing.
     */
    public static void setNotificationAppsPkg(Context context, String componentName, String pref) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        String prefsName = PrefsHelper.getPrefsName(context);
        if (pref.equals("pref_more_missed_call_count_string")) {
            prefsHelper.putString(prefsName, "pref_more_missed_call_count_string", componentName);
            LauncherSetting.mMissedCallCount.setChecked(true);
        } else if (pref.equals("pref_more_unread_sms_count_string")) {
            prefsHelper.putString(prefsName, "pref_more_unread_sms_count_string", componentName);
            LauncherSetting.mUnreadSMSCount.setChecked(true);
        } else if (pref.equals("pref_more_unread_gmail_count_string")) {
            prefsHelper.putString(prefsName, "pref_more_unread_gmail_count_string", componentName);
            LauncherSetting.mUnreadGmailCount.setChecked(true);
        } else if (pref.equals("pref_guesture_swipe_down_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_swipe_down_string", componentName);
        } else if (pref.equals("pref_guesture_swipe_up_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_swipe_up_string", componentName);
        } else if (pref.equals("pref_guesture_pinch_in_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_pinch_in_string", componentName);
        } else if (pref.equals("pref_guesture_pinch_out_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_pinch_out_string", componentName);
        } else if (pref.equals("pref_guesture_desktop_double_tap_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_desktop_double_tap_string", componentName);
        } else if (pref.equals("pref_guesture_two_fingers_up_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_two_fingers_up_string", componentName);
        } else if (pref.equals("pref_guesture_two_fingers_down_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_two_fingers_down_string", componentName);
        } else if (pref.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_two_fingers_rotate_ccw_string", componentName);
        } else if (pref.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            prefsHelper.putString(prefsName, "pref_guesture_two_fingers_rotate_cw_string", componentName);
        }
    }

    /**
     * Key of the hidden-app list in its JSON form; the older pref_hide_apps key is only read
     * during migration.
     */
    private static final String PREF_HIDE_APPS_NEW = "pref_hide_apps_new";

    /**
     * Parses the JSON from getHideAppsJson into App objects; an empty string (which Gson parses to
     * null), a null result or malformed JSON all give an empty list, never null.
     */
    public static ArrayList<App> getHideApps(Context context) {
        String pfolderAppsJson = getHideAppsJson(context);
        Gson gson = new Gson();
        ArrayList<App> listApps = new ArrayList<>();
        try {
            ArrayList<App> tmpList = gson.fromJson(pfolderAppsJson, new TypeToken<ArrayList<App>>() {
            }.getType());
            if (tmpList != null) {
                listApps.addAll(tmpList);
            }
        } catch (Exception e) {
        }
        return listApps;
    }

    /**
     * Joins the hidden and private-folder lists in that order; each is parsed in its own try so a
     * bad one does not drop the other, and an app found in both lists appears twice.
     */
    public static ArrayList<App> getHideAndPFolderApps(Context context) {
        String hideAppsJson = getHideAppsJson(context);
        String pfolderAppsJson = getPrivateFolderAppsJson(context);
        Gson gson = new Gson();
        ArrayList<App> listApps = new ArrayList<>();
        try {
            ArrayList<App> hideApps = gson.fromJson(hideAppsJson, new TypeToken<ArrayList<App>>() {
            }.getType());
            if (hideApps != null) {
                listApps.addAll(hideApps);
            }
        } catch (Exception e) {
        }
        try {
            ArrayList<App> pfolderApps = gson.fromJson(pfolderAppsJson, new TypeToken<ArrayList<App>>() {
            }.getType());
            if (pfolderApps != null) {
                listApps.addAll(pfolderApps);
            }
        } catch (Exception e) {
        }
        return listApps;
    }

    /**
     * The JSON is parsed only to hand the list to the two LauncherModel cleanup calls; listApps
     * stays null if parsing fails, and the raw string is saved either way, after the cleanup. The
     * apply argument is saved under pref_hide_apps_in_desktop.
     */
    public static void setHideAppsJson(Context context, String json, boolean apply) {
        Gson gson = new Gson();
        ArrayList<App> listApps = null;
        try {
            listApps = gson.fromJson(json, new TypeToken<ArrayList<App>>() {
            }.getType());
        } catch (Exception e) {
        }
        LauncherModel.removeShortcutByHideSystemWide(context, listApps);
        LauncherModel.removeFoldersByHideOrPfolderSave(context, listApps, true);
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        String prefsName = PrefsHelper.getPrefsName(context);
        prefsHelper.putString(prefsName, PREF_HIDE_APPS_NEW, json);
        prefsHelper.putBoolean(prefsName, "pref_hide_apps_in_desktop", apply);
    }

    /**
     * One-time migration guarded by hide_app_update_0: on the first call the old pref_hide_apps
     * value is matched against the current app list, converted to App entries and saved through
     * setHideAppsJson. The guard is cleared even when the old value is empty, so later calls only
     * return pref_hide_apps_new, or "" if unset.
     */
    public static String getHideAppsJson(Context context) {
        boolean shouldShowhideApps = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("hide_app_update_" + 0, true);
        if (shouldShowhideApps) {
            String mHideApps = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
            if (!TextUtils.isEmpty(mHideApps)) {
                // Iterates over a copy of the model's all-apps list; an old entry with no matching
                // app in it is dropped from the migrated list.
                ArrayList<AppInfo> allApps = (ArrayList<AppInfo>) LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.clone();
                ArrayList<App> hideAppsList = new ArrayList<>();
                if (!TextUtils.isEmpty(mHideApps)) {
                    // split drops trailing empty strings, so "a/.B;c/.D;" gives two entries, not
                    // three.
                    String[] hideApps = mHideApps.split(";");
                    for (String item : hideApps) {
                        for (AppInfo appInfo : allApps) {
                            ComponentName component = appInfo.componentName;
                            UserHandleCompat user = appInfo.user;
                            // An entry is a flattened component (as ABCChoseAppsActivity joins
                            // them) and matches that component only, once for each profile.
                            if (component != null && component.equals(ComponentName.unflattenFromString(item))) {
                                App app = new App();
                                app.setComponentName(component.flattenToString());
                                // The user handle is stored as UserHandleCompat.hashCode(), or 0
                                // when the app has no user.
                                app.setUserHandle(user != null ? user.hashCode() : 0);
                                hideAppsList.add(app);
                            }
                        }
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(hideAppsList);
                // Passes false, so pref_hide_apps_in_desktop is written false, and the cleanup in
                // setHideAppsJson runs for the migrated list.
                setHideAppsJson(context, json, false);
            }
            // Committed so the migration is not repeated, even if the old key still holds data.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("hide_app_update_" + 0, false).commit();
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_HIDE_APPS_NEW, "");
    }

    /**
     * Same one-time migration as getHideAppsJson, guarded by private_folder_update_0 and reading
     * pref_common_enable_private_folder_apps; the result is read back from
     * pref_private_folder_apps.
     */
    public static String getPrivateFolderAppsJson(Context context) {
        boolean shouldShowPFolderApps = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("private_folder_update_" + 0, true);
        if (shouldShowPFolderApps) {
            String mPFolderApps = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_common_enable_private_folder_apps", "");
            if (!TextUtils.isEmpty(mPFolderApps)) {
                ArrayList<AppInfo> allApps = (ArrayList<AppInfo>) LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.clone();
                ArrayList<App> pFolderAppsList = new ArrayList<>();
                if (!TextUtils.isEmpty(mPFolderApps)) {
                    ArrayList<ComponentName> oldPFolderApps = new ArrayList<>();
                    if (!mPFolderApps.equals("")) {
                        // The old value is split by UIUtil.initStringData; empty and ";" pieces
                        // and strings unflattenFromString cannot parse are skipped.
                        String[] pFolderApps = UIUtil.initStringData(mPFolderApps);
                        for (int i = 0; i < pFolderApps.length; i++) {
                            if (!pFolderApps[i].equals("") && !pFolderApps[i].equals(";")) {
                                ComponentName componentName = ComponentName.unflattenFromString(pFolderApps[i]);
                                if (componentName != null) {
                                    oldPFolderApps.add(componentName);
                                }
                            }
                        }
                    }
                    // Each saved component is matched against every app, so a component present
                    // under several users yields one App per user.
                    for (ComponentName component : oldPFolderApps) {
                        for (AppInfo appInfo : allApps) {
                            ComponentName componentName = appInfo.componentName;
                            UserHandleCompat user = appInfo.user;
                            if (componentName != null && component.equals(componentName)) {
                                App app = new App();
                                app.setComponentName(componentName.flattenToString());
                                app.setUserHandle(user != null ? user.hashCode() : 0);
                                pFolderAppsList.add(app);
                            }
                        }
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(pFolderAppsList);
                // Saving runs the folder and shortcut cleanup of setPrivateFolderAppsJson on the
                // migrated list.
                setPrivateFolderAppsJson(context, json);
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("private_folder_update_" + 0, false).commit();
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_private_folder_apps", "");
    }

    /**
     * The folder cleanup runs before the shortcut cleanup here, the reverse of setHideAppsJson,
     * and passes false where that method passes true; the raw JSON is saved last whether or not it
     * parsed.
     */
    public static void setPrivateFolderAppsJson(Context context, String json) {
        Gson gson = new Gson();
        ArrayList<App> listApps = null;
        try {
            listApps = gson.fromJson(json, new TypeToken<ArrayList<App>>() {
            }.getType());
        } catch (Exception e) {
        }
        LauncherModel.removeFoldersByHideOrPfolderSave(context, listApps, false);
        LauncherModel.removeShortcutByHideSystemWide(context, listApps);
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        String prefsName = PrefsHelper.getPrefsName(context);
        prefsHelper.putString(prefsName, "pref_private_folder_apps", json);
    }

    private static final String THEME_PACKAGE_NAME = "pref_theme_package_name";
    private static final String THEME_FILE_NAME = "theme_file_name";
    private static final String THEME_PACKAGE_NAME_DEFAULT = "com.model.creative.launcher.androidL";

    /**
     * The default comes from a string resource; getDockIconNum compares the result with
     * "launcher_model_s10".
     */
    public static String getLauncherModel(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_launcher_model", context.getString(R.string.launcher_modle_default_value));
    }

    /**
     * Falls back to THEME_PACKAGE_NAME_DEFAULT; switchLauncherModel writes a package for each
     * known model.
     */
    public static String getThemePackageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(THEME_PACKAGE_NAME, THEME_PACKAGE_NAME_DEFAULT);
    }

    public static void setFolderAutoColor(LauncherApplication app, String color) {
        PrefsHelper.getInstance(app).putString(PrefsHelper.getPrefsName(app), "pref_folder_auto_color", color);
    }

    public static void setWeatherIcon(LauncherApplication app, Boolean isColor) {
        PrefsHelper.getInstance(app).putBoolean(PrefsHelper.getPrefsName(app), "weather_icon_color", isColor);
    }

    /**
     * Committed synchronously to the default preferences.
     */
    public static void setThemePackageName(Context context, String pkg) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(THEME_PACKAGE_NAME, pkg).commit();
    }

    public static String getThemeFileName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(THEME_FILE_NAME, "");
    }

    /**
     * null becomes "", so getThemeFileName returns "" both when unset and when cleared.
     */
    public static void setThemeFileName(Context context, String file) {
        PrefsHelper.getInstance(context).putString(PrefsHelper.getPrefsName(context), THEME_FILE_NAME, file != null ? file : "");
    }

    /**
     * Key inside the separate "AppStartFirstActions" prefs name used by setIsFirstRunWelcome.
     */
    private static final String IS_FIRST_RUN = "IsFirstRunWelcome";
    /**
     * Shared default folder grid as {rows, columns}; getMaxFolderGridColumn and restorePrefValue
     * overwrite the column entry with 3 on IS_IOS_LAUNCHER builds, and nothing here sets it back.
     */
    private static final int[] folderSize = new int[]{4, 4};

    /**
     * Resets the settings in one editor with a single commit, then asks
     * LauncherProvider.preSetDefaultPreferences to seed defaults, ignoring any exception it
     * throws. Keys removed rather than written fall back to their getters' defaults, for example
     * the drawer grid sizes to getDrawerDefaultSize.
     */
    public static void restorePrefValue(LauncherSetting mLauncherSetting) {
        // Night mode is turned off through its setter, so its colours go back to the day ones too.
        if (getNightModeEnable(mLauncherSetting)) {
            setNightModeEnable(mLauncherSetting, false);
        }
        // Opened after the night-mode call, so keys written here replace what that setter put in
        // the default preferences; for example pref_folder_icon_label_color ends at the value
        // below.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mLauncherSetting).edit();
        // Desktop rows and columns are reset to their stored defaults, through the same fallback
        // chain the getters use.
        editor.putInt("pref_desktop_grid_row_size", getDesktopGridRowDefault(mLauncherSetting));
        editor.putInt("pref_desktop_grid_cloumn_size", PreferenceManager.getDefaultSharedPreferences(mLauncherSetting).getInt("pref_desktop_grid_cloumn_size_default", mLauncherSetting.getResources().getInteger(R.integer.desktop_grid_column)));
        editor.putBoolean("pref_persistent_search_bar", false);//Show Search Bar
        editor.putInt("pref_search_bar_background", 1);
        // Written as Color.WHITE, which matches the -1 fallback of getSearchBarColor.
        editor.putInt("pref_search_bar_color", Color.WHITE);//white
        editor.putInt("pref_search_bar_logo", 0);
        editor.putString("pref_search_page_style", "native_search_page");
        // Removing the drawer grid sizes makes the getters use the stored per-key defaults, or 0
        // if those were never written.
        editor.remove("pref_drawer_grid_row_size");
        editor.remove("pref_drawer_grid_cloumn_size");
        editor.remove("pref_drawer_landscape_grid_row_size");
        editor.remove("pref_drawer_landscape_grid_cloumn_size");
        // Mutates the shared folderSize array, so the column value written just below is 3 on
        // IS_IOS_LAUNCHER builds and 4 otherwise, unless an earlier call already set it.
        if(Utilities.IS_IOS_LAUNCHER){
            folderSize[1] = 3;
        }
        editor.putInt("pref_max_folder_grid_row_size", folderSize[0]);
        editor.putInt("pref_max_folder_grid_column_size", folderSize[1]);
        editor.putInt("pref_drawer_bg_transparent", 127);
        editor.putInt("pref_drawer_bg_color", 0xFF000000);
        editor.putFloat("pref_dock_icon_size", 1f);
        editor.putBoolean("pref_enable_wallpaper_scrolling", true);
        editor.putFloat("pref_desktop_text_size", 1f);
        editor.putFloat("pref_drawer_text_size", 1f);
        editor.putFloat("pref_folder_text_size", 1f);
        editor.putFloat("pref_desktop_icon_scale", 1f);
        editor.putFloat("pref_drawer_icon_scale_port", 1f);
        editor.putFloat("pref_drawer_icon_scale_land", 1f);
        editor.putFloat("pref_folder_icon_scale", 1f);
        editor.putBoolean("pref_show_search_bar", false);
        editor.putBoolean("pref_destop_enable_infinite_scrolling", mLauncherSetting.getResources().getBoolean(R.bool.desktop_enable_infinite_scroll_default));
        editor.putBoolean("pref_drawer_enable_infinite_scrolling", true);
        editor.putBoolean("pref_more_unread_gmail_count", false);
        editor.putString("pref_more_unread_gmail_count_string", "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        editor.putBoolean("pref_drawer_reset_position", false);
        editor.putString("pref_desktop_vertical_margin", "1");
        editor.putString("pref_desktop_horizontal_margin", "1");
        editor.putBoolean("pref_desktop_lock_desktop", false);
        editor.putBoolean("pref_desktop_hide_notification_bar", false);
        editor.putBoolean("pref_desktop_status_dark_icon", false);

        // The swipe-down action is reset to "11" on IS_IOS_LAUNCHER builds and "1" otherwise,
        // stored as a string for the parsing getter.
        int defaultSwipeDown = Utilities.IS_IOS_LAUNCHER ? 11 : 1;
        editor.putString("pref_guesture_swipe_down", ""+defaultSwipeDown);

        Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mLauncherSetting).getString("pref_desktop_editmode_style", "2"));

        // The swipe-up action is reset to "17" on IS_OS14_LAUNCHER builds and "4" otherwise; the
        // remaining gestures are set to "0".
        editor.putString("pref_guesture_swipe_up", Utilities.IS_OS14_LAUNCHER ? "17" : "4");
        editor.putString("pref_guesture_pinch_in", "0");
        editor.putString("pref_guesture_pinch_out", "0");
        editor.putString("pref_guesture_desktop_double_tap", "0");
        editor.putString("pref_guesture_two_fingers_down", "0");
        editor.putString("pref_guesture_two_fingers_up", "0");
        editor.putString("pref_guesture_two_fingers_rotate_ccw", "0");
        editor.putString("pref_guesture_two_fingers_rotate_cw", "0");
        editor.putBoolean("pref_desktop_hide_desktop_indicator", false);
        editor.putBoolean("pref_dock_enable_dock", true);
        editor.putString("pref_desktop_transition_effect", "Standard");
        editor.putBoolean("pref_dock_show_label", false);
        editor.putBoolean("pref_desktop_hide_shadow", true);
        editor.putString("pref_drawer_transition_effect", "Standard");
        editor.putString("pref_drawer_transition_animation", "Zoom");
        editor.putString("pref_folder_transition_animation", "Zoom");
        editor.putBoolean("pref_dock_allow_widgets_in_dock", false);
        // putString with a null value removes the key, so the dock up-and-down choice is cleared.
        editor.putString("pref_dock_app_up_and_down", null);
        editor.putBoolean("pref_dock_app_up_and_down_enable", false);
        editor.putBoolean("pref_desktop_transparent_status_bar_clone", false);
        editor.putBoolean("pref_desktop_show_notification", false);
        editor.putInt("pref_desktop_icon_label_color", Color.WHITE);//white
        editor.putInt("pref_drawer_icon_label_color", Color.WHITE);//white
        // Reset to 0x00FFFFFF, the same value getFolderBackgroundColor falls back to.
        editor.putInt("pref_folder_background_color", 0x00FFFFFF);//folder color background
        editor.putInt("pref_folder_icon_label_color", Utilities.IS_IOS_LAUNCHER ? Color.WHITE :
            mLauncherSetting.getResources().getColor(R.color.folder_icon_label_color));
        editor.putBoolean("pref_desktop_hide_icon_label", false);//show icon label
        editor.putString("pref_key_folder_preview_background", Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? "1" : "1");
        editor.putString("pref_theme_scroll_speed", "100");
        editor.putString("pref_theme_screen_orientation", "0");
        editor.putString("pref_key_folder_preview_style", "line");
        editor.remove("pref_drawer_slide_orientation");
        editor.putString("pref_desktop_style_to_select_wallpaper", Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? "1" : "0");
        //Reset all apps sort
        editor.remove("pref_apps_sort_new_second");
        editor.putString("pref_theme_animation_speed", "100");
        editor.putBoolean("pref_desktop_enable_side_bar", false);//don't enable side bar
        editor.putBoolean("pref_drawer_display_label_as_two_lines", false);
        editor.remove("Horizontal");
        editor.remove("pref_theme_all_icon_font");
        editor.remove("pref_drawer_enable_quick_A_Z_bar");
        editor.remove("pref_side_bar_background_color");
        editor.remove("pref_side_bar_inlauncher_background_color");
        editor.remove("pref_dock_height");
        // Copies the stored dock margin default, or -1, into the user key; the value is parsed
        // first, so a non-numeric stored default throws before the commit and nothing is saved.
        editor.putString("pref_dock_width_margin",
                "" + (Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mLauncherSetting).getString("pref_dock_width_margin_default","-1"))));
        editor.putBoolean("pref_desktop_unlock_desktop", false);
        editor.putBoolean("pref_side_bar_popular_app_light_state", false);
        editor.putString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
        editor.putBoolean("pref_dock_enable_vibration", false);
        editor.putBoolean("pref_dock_enable_editing", true);
        editor.putBoolean("pref_guesture_desktop_double_tap_to_turn_off_screen", false);
        editor.putInt("pref_desktop_kk_color_wallpaper", 0x00FFFFFF);
        editor.putBoolean("pref_drawer_hide_menu", false);
        editor.putString("pref_theme_app_open_animation", "system");
        editor.putBoolean("pref_theme_enable_font_shadows", false);
        editor.putBoolean("pref_drawer_show_pages_as_cards", false);
        editor.putString("pref_dock_pages", "1");
        editor.remove("pref_sidebar_style");
        editor.putBoolean("pref_drawer_enable_app_recent_history", true);
        editor.putBoolean("pref_eye_protection", false);
        editor.putBoolean("pref_protection_timing", false);
        editor.putInt("pref_eye_protection_color", 128);
        editor.putString("pref_protection_start_time", "20:00");
        editor.putString("pref_protection_end_time", "6:00");
        editor.putBoolean("pref_dock_navigation_bar_enable", false);
        editor.putBoolean("pref_dock_background_enable", false);
        editor.putInt("pref_dock_background_shape", 1);
        // The dock colour is reset to the dock_corner_border_color resource on every build.
        editor.putInt("pref_dock_background_color", ContextCompat.getColor(mLauncherSetting,R.color.dock_corner_border_color));
        editor.putInt("pref_dock_background_alpha", 83);
        // The night-mode flag is written false here as well, inside this commit.
        editor.putBoolean("pref_night_mode_enable", false);
        editor.putString("pref_night_mode_schedule", mLauncherSetting.getResources().getString(R.string.night_mode_schedule_default_value));
        editor.putString("pref_night_mode_start_time", "20:00");
        editor.putString("pref_night_mode_end_time", "6:00");
        editor.putBoolean("pref_night_mode_drawer", true);
        editor.putBoolean("pref_night_mode_drawer_icon", true);
        editor.putInt("pref_desktop_color_layer", 0);
        // A single synchronous commit, so every reset above is saved together before defaults are
        // seeded.
        editor.commit();
        // Called with a null model and true; any exception is ignored, so the reset above stays in
        // place even if seeding fails.
        try {
            LauncherProvider.preSetDefaultPreferences(mLauncherSetting, null, true);
        } catch (Exception e) {
        }
    }

    /**
     * Written under the "AppStartFirstActions" prefs name, not the name from getPrefsName.
     */
    public static void setIsFirstRunWelcome(Context context, boolean bool) {
        PrefsHelper.getInstance(context).putBoolean("AppStartFirstActions", IS_FIRST_RUN, bool);
    }

    public static Boolean getSwiprUpDrawer(LauncherApplication app) {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SwipeUpDrawer", false);
    }


    private static final String COLOR_CHOOSEN = "color_guide_bar_chosen";
    private static final String COMMON_CHANGE_UNLOCK_PATTERN = "pref_common_change_unlock_pattern";
    private static final String COMMON_LOCK_HIDDEN_APP = "pref_common_lock_hidden_app";
    private static final String PREF_COMMON_FINGERPRINT_ENABLE = "pref_fingerprint_enable";

    private static final String CONTROL_CENTER_ENABLE = "pref_enable_control_center";

    /**
     * Returns 0 when no colour was chosen.
     */
    public static int getColorChosen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(COLOR_CHOOSEN, 0);
    }

    public static boolean getCommonLockHiddenApp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(COMMON_LOCK_HIDDEN_APP, false);
    }

    /**
     * Returns "" when no pattern has been saved.
     */
    public static String getCommonChangeUnlockPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(COMMON_CHANGE_UNLOCK_PATTERN, "");
    }

    /**
     * Defaults to true when never set.
     */
    public static boolean getFingerprintEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_COMMON_FINGERPRINT_ENABLE, true);
    }

    /**
     * Returns true only when the pref is on and UIUtil.checkFloatWindowPermission passes; when the
     * permission check fails this read also writes the pref off, so later calls return false
     * without checking.
     */
    public static boolean getControlCenterEnable(Context context) {
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(CONTROL_CENTER_ENABLE, false)) {
            return false;
        } else {
            if (UIUtil.checkFloatWindowPermission(context)) {
                return true;
            }
            // permission was revoked: switch the control center off
            PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getPrefsName(context), CONTROL_CENTER_ENABLE, false);
        }
        return false;
    }

    /**
     * Uses its own "ios_remove_pref" prefs name, shared with the setter below; the default is "".
     */
    public static String getOS14RemoveAppsComponentName(Context context) {
        return PrefsHelper.getInstance(context).getString("ios_remove_pref", "pref_os14_remove_apps", "");
    }

    public static void setOS14RemoveAppsComponentName(Context context, String componentName) {
        PrefsHelper.getInstance(context).putString("ios_remove_pref", "pref_os14_remove_apps", componentName);
    }


    /**
     * In-memory only and never saved, so it starts false in each new process.
     */
    private static boolean sIsFolderOpen = false;

    public static void setIsFolderOpen(boolean isFolderOpen) {
        sIsFolderOpen = isFolderOpen;
    }

    public static boolean getIsFolderOpen() {
        return sIsFolderOpen;
    }

    /**
     * Vertical when the stored orientation equals one of four string resources; the extra
     * comparison with "Horizontal" only matters if one of those resources is itself "Horizontal".
     * The default "Horizontal" gives false.
     */
    public static boolean getIsVerticalOrientation(Context context) {
        String folderDrawerState = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_slide_orientation", "Horizontal");
        boolean isVertical = TextUtils.equals(context.getResources().getString(R.string.rotate_down), folderDrawerState)
                || TextUtils.equals(context.getResources().getString(R.string.rotate_up), folderDrawerState)
                || TextUtils.equals(context.getResources().getString(R.string.rotate_up_based_on_desktop), folderDrawerState)
                || TextUtils.equals(context.getResources().getString(R.string.rotate_down_based_on_desktop), folderDrawerState);
        if (isVertical && !TextUtils.equals("Horizontal", folderDrawerState)) {
            return true;
        }

        return false;
    }

    /**
     * restorePrefValue removes this key, so after a reset it returns "Horizontal".
     */
    public static String getDrawerOrientation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_slide_orientation", "Horizontal");
    }

    /**
     * Defaults to "Zoom", the value restorePrefValue also writes.
     */
    public static String getDrawerTransitionAnimation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_drawer_transition_animation", "Zoom");
    }


    /**
     * Gesture actions are stored as strings and parsed on every read; a non-numeric value throws,
     * since none of these getters catch it.
     */
    public static int getGuesturePinchOut(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_out", "0"));
    }

    /**
     * The default here is "8", but restorePrefValue writes "0", so after a reset this returns 0.
     */
    public static int getGuesturePinchIn(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_pinch_in", "8"));
    }

    public static int getGuestureSwipeDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_down", "1"));
    }

    /**
     * The default "4" matches what restorePrefValue writes on builds without IS_OS14_LAUNCHER.
     */
    public static int getGuestureSwipeUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_swipe_up", "4"));
    }

    public static int getGuestureDesktopDoubleTap(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_desktop_double_tap", "0"));
    }

    /**
     * The default is "13" on IS_IOS_LAUNCHER builds and "0" otherwise; restorePrefValue writes "0"
     * on every build.
     */
    public static int getGuestureTwoFingersUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_up", Utilities.IS_IOS_LAUNCHER ? "13" : "0"));
    }

    public static int getGuestureTwoFingersDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_down", "0"));
    }

    public static int getGuestureTwoFingersRotateCCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_ccw", "0"));
    }

    public static int getGuestureTwoFingersRotateCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_guesture_two_fingers_rotate_cw", "0"));
    }

    /**
     * The default comes from a bool resource with the same name as the key.
     */
    public static boolean isEnableNotificationCenter(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_notification_center",
                context.getResources().getBoolean(R.bool.pref_enable_notification_center));
    }

    /**
     * Maps effect names to fixed int codes; "None" gives 4096, and an unknown name or null falls
     * back to Standard's 4097. The codes are not contiguous: CubeIn is 4105, CubeOut 4112 and Flip
     * 4114.
     */
    public static int getTransitionEffect(String effect) {
        int flag;
        if ("Standard".equals(effect)) {
            flag = 4097;
        } else if ("Tablet".equals(effect)) {
            flag = 4098;
        } else if ("ZoomIn".equals(effect)) {
            flag = 4099;
        } else if ("ZoomOut".equals(effect)) {
            flag = 4100;
        } else if ("RotateUp".equals(effect)) {
            flag = 4101;
        } else if ("RotateDown".equals(effect)) {
            flag = 4102;
        } else if ("CylinderIn".equals(effect)) {
            flag = 4103;
        } else if ("CylinderOut".equals(effect)) {
            flag = 4104;
        } else if ("CubeIn".equals(effect)) {
            flag = 4105;
        } else if ("CubeOut".equals(effect)) {
            flag = 4112;
        } else if ("Flip".equals(effect)) {
            flag = 4114;
        } else if ("Stack".equals(effect)) {
            flag = 4115;
        } else if ("Accordian".equals(effect)) {
            flag = 4116;
        } else if ("Wave".equals(effect)) {
            flag = 4117;
        } else if ("InAndOut".equals(effect)) {
            flag = 4118;
        } else if ("TouchWiz".equals(effect)) {
            flag = 4119;
        } else if ("None".equals(effect)) {
            flag = 4096;
        } else {
            flag = 4097;
        }
        return flag;
    }

    /**
     * Read through PrefsHelper under getPrefsName, default false.
     */
    public static boolean isDisableAllApps(Context context) {
        return PrefsHelper.getInstance(context).getBoolean(PrefsHelper.getPrefsName(context), "pref_disable_allapps", false);
    }

    /**
     * The default is a new empty set on each call, so an unset key never returns null.
     */
    public static Set<String> getFolderSortSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getStringSet("pref_sort_folder_set", new HashSet<String>());
    }

    /**
     * An empty set removes the key instead of storing an empty set; getFolderSortSet then returns
     * a fresh empty set, so readers see the same result. A null set throws on size().
     */
    public static void setFolderSortSet(Context context, Set<String> sortFolderSet) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int size = sortFolderSet.size();
        SharedPreferences.Editor editor = prefs.edit();
        if (size > 0) {
            editor = editor.putStringSet("pref_sort_folder_set", sortFolderSet);
        } else {
            editor = editor.remove("pref_sort_folder_set");
        }
        editor.commit();
    }

    /**
     * Written through PrefsHelper under getPrefsName.
     */
    public static void setShortcutDeskLock(Context context, int arrange) {
        PrefsHelper.getInstance(context).putInt(arrange, PrefsHelper.getPrefsName(context), "pref_shortcut_desk_lock");
    }

    /**
     * The key is actionType plus "_shortcut_intent"; the default is the URI of an Intent that
     * starts Launcher.
     */
    public static String getShortcutIntent(Context context, String actionType) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(actionType + "_shortcut_intent", new Intent(context, Launcher.class).toURI());
    }


    /**
     * Writes any key given; nothing checks that it is a gesture key.
     */
    public static void setGuestureAction(Context context, String key, String value) {
        PrefsHelper.getInstance(context).putString(PrefsHelper.getPrefsName(context), key, value);
    }

    /**
     * One key per screen id, e.g. screen 3 is stored under pref_is_screen_hide_3.
     */
    public static void setPrefIsScreenHide(Context context, long screen, boolean isHide){
        PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getPrefsName(context), "pref_is_screen_hide_" + screen, isHide);
    }


    /**
     * Order: turn night mode off, wipe the favorites and workspace screens tables and the icon
     * cache, mark the database as newly created, seed model defaults through LauncherProvider,
     * clear the stored user serial set, then apply the model's dock count, theme and grid rows. An
     * unknown model name returns after seeding, with no per-model settings and no row default.
     */
    public static void switchLauncherModel(Activity activity, String model) {
        boolean isNightModEnable = getNightModeEnable(activity);
        if (isNightModEnable) {
            // The night-mode schedule is set to the v1 default before night mode is turned off.
            String oldNightModeSchedule = activity.getResources().getString(R.string.night_mode_schedule_default_value_v1);
            PrefsHelper.getInstance(activity).putString(PrefsHelper.getPrefsName(activity), "pref_night_mode_schedule", oldNightModeSchedule);
            setNightModeEnable(activity, false);
            // setNightModeEnable(false) has just stored the search_bar_background colour; this
            // call replaces it with white.
            setSearchBarColor(activity, Color.WHITE);
            PrefsHelper.getInstance(activity).putInt(Color.WHITE, PrefsHelper.getPrefsName(activity),
                    "pref_weather_widget_color");
        }

        ContentResolver resolver = activity.getContentResolver();
        // The tables are emptied before preSetDefaultPreferences runs, so the seeding starts from
        // an empty workspace.
        resolver.delete(URI_KK_FAVORITES_UNNOTIFY, null, null);
        resolver.delete(URI_KK_WORKSPACESCREENS_UNNOTIFY, null, null);
        LauncherAppState app = LauncherAppState.getInstance(activity);
        // Cleared so that icons from the previous model or theme are not reused.
        app.getIconCache().clear();
        // Both flags are committed synchronously under the com.model.creative.launcher.prefs name
        // before defaults are seeded.
        activity.getSharedPreferences("com.model.creative.launcher.prefs",
                Context.MODE_PRIVATE).edit()
                .putBoolean("EMPTY_DATABASE_CREATED", true)
                .putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", true)
                .commit();
        // IO or JSON failures are only printed; the switch goes on to the per-model settings.
        try {
            LauncherProvider.preSetDefaultPreferences(activity, model, true);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        //reset multi user
        Set<String> listUserSerialNumberId = new HashSet<>();
        PrefsHelper helper = PrefsHelper.getInstance(activity);
        // The id_set in mutli_user_pref is replaced with an empty set; the mode for that prefs
        // name is set to 0 before the write.
        SharedPreferences.Editor editor = helper.getEditor("mutli_user_pref");
        helper.modes.put("mutli_user_pref", 0);
        helper.putStringSet(editor, "id_set", listUserSerialNumberId);

        // The base row count comes from an integer resource, with one row added when the display
        // is at least 1080 px wide and 2200 px tall. Example: base 5 on a 1080x2340 display gives
        // 6; the s10 and normal cases below replace it with 4 on small phones.
        int row = activity.getResources().getInteger(2131427355);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        if (dm.widthPixels >= 1080 && dm.heightPixels >= 2200) {
            row = row + 1;
        }
        switch (model) {
            // The ios case returns early: it clears the theme file name, sets
            // pref_had_change_theme and pref_change_ios_model, removes all gesture keys and
            // removes the row default and row size, so the resource default applies instead of the
            // computed row.
            case "launcher_model_ios":
                setDockIconNum(activity, 4);
                setThemePackageName(activity, "com.model.creative.launcher.ios");
                setThemeFileName(activity, "");
                PrefsHelper.getInstance(activity).putBoolean(PrefsHelper.getPrefsName(activity),
                        "pref_had_change_theme", true);
                SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                // Committed on its own before a second editor removes the gesture keys.
                prefs.putBoolean("pref_change_ios_model", true).commit();

                prefs = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                prefs.remove(PREF_GUESTURE_SWIPE_DOWN)
                        .remove(PREF_GUESTURE_SWIPE_UP)
                        .remove(PREF_GUESTURE_PINCH_IN)
                        .remove(PREF_GUESTURE_PINCH_OUT)
                        .remove(PREF_GUESTURE_DESKTOP_DOUBLE_TAB)
                        .remove(PREF_GUESTURE_TOW_FINGERS_UP)
                        .remove(PREF_GUESTURE_TOW_FINGERS_DOWN)
                        .remove(PREF_GUESTURE_TOW_FINGERS_ROTATE_CCW)
                        .remove(PREF_GUESTURE_TOW_FINGERS_ROTATE_CW)
                .commit();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .remove("pref_desktop_grid_row_size_default")
                        .remove("pref_desktop_grid_row_size")
                        .commit();
                return;
            // Dock of 5 icons and the s8.unity theme; on a small phone the row count is 4,
            // overriding the large-display bump.
            case "launcher_model_s10":
                setDockIconNum(activity, 5);
                setThemePackageName(activity, "com.model.creative.launcher.s8.unity");
                if (Launcher.isSmallPhone) {
                    row = 4;
                }
                break;
            // Dock of 4 icons and the androidL theme, which is also THEME_PACKAGE_NAME_DEFAULT.
            case "launcher_model_normal":
                setDockIconNum(activity, 4);
                setThemePackageName(activity, "com.model.creative.launcher.androidL");
                if (Launcher.isSmallPhone) {
                    row = 4;
                }
                break;
            // Unknown model names stop here, after the wipe and seeding above.
            default:
                return;
        }
        // Reached only by the s10 and normal cases; getDesktopGridRow falls back to this value
        // until the user sets a row count.
        setDesktopGridRowDefault(activity, row);
    }

    /** The desktop label colour that getDesktopIconLabelColor reads. */
    public static void setDesktopIconLabelColor(Context context, int color) {
        // Written through PrefsHelper; setNightModeEnable calls this to swap the label colour
        // between the day and night page-indicator colours.
        PrefsHelper.getInstance(context).putInt(color, PrefsHelper.getPrefsName(context), "pref_desktop_icon_label_color");
    }
}
