package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;

import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

/**
 * kind 0 builds the common-apps list. Any other kind clears old analytics prefs, but only for
 * users AppUtil.isOldUser reports.
 */
public final class StartupTaskRunnable implements Runnable {
    public final int kind;
    public final Launcher launcher;

    public StartupTaskRunnable(Launcher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Launcher launcher = this.launcher;
                BitmapDrawable bitmapdrawable = Launcher.sBackgroundIconBelow;
                ArrayList<AppInfo> list = LauncherProvider.sMostUserApps;
                // Packages come in rank order, and the resulting component list keeps that order.
                ArrayList<String> arraylist = FileUtil.readAssetsRankPkgFile(launcher);
                // Fallback packages when the bundled rank list is empty
                if (arraylist.size() == 0) {
                    arraylist.add("com.facebook.katana");
                    arraylist.add("com.twitter.android");
                    arraylist.add("com.whatsapp");
                    arraylist.add("com.tencent.mm");
                    arraylist.add("com.tencent.mobileqq");
                    arraylist.add("jp.naver.line.android");
                    arraylist.add("com.skype.rover");
                    arraylist.add("com.kakao.talk");
                    arraylist.add("com.instagram.android");
                    arraylist.add("com.android.vending");
                    arraylist.add("com.google.android.gm");
                    arraylist.add("com.evernote");
                }
                ArrayList<ComponentName> arraylist1 = new ArrayList<>();
                for (String s : arraylist) {
                    // A package that is not installed or throws is skipped. Only its first
                    // matching activity is used.
                    try {
                        List<ResolveInfo> resolveinfo = AllAppsList.findActivitiesForPackage(launcher, s);
                        if (resolveinfo.size() > 0) {
                            arraylist1.add(new ComponentName(resolveinfo.get(0).activityInfo.packageName, resolveinfo.get(0).activityInfo.name));
                        }
                    } catch (Exception e) {
                    }
                }
                ArrayList arraylist2 = LauncherModel.sCommonAppsCN;
                // The lookups run before the lock is taken, so it is held only for clear and
                // addAll. Readers see no half-filled list only if they lock the same list.
                synchronized (arraylist2) {
                    arraylist2.clear();
                    arraylist2.addAll(arraylist1);
                }
                return;
            default:
                BitmapDrawable bitmapdrawable1 = Launcher.sBackgroundIconBelow;
                Launcher launcher1 = this.launcher;
                if (AppUtil.isOldUser(launcher1)) {
                    String prefName = PrefsHelper.getPrefsName(launcher1);
                    PrefsHelper helper = PrefsHelper.getInstance(launcher1);
                    helper.remove(prefName, "pref_ga_already_track_date");
                    helper.remove(prefName, "pref_ga_oneday_open_app_num");
                    helper.remove(prefName, "pref_ga_oneday_open_app_num_string");
                    helper.remove(prefName, "pref_ga_oneday_open_app_times");
                    helper.remove(prefName, "pref_ga_oneday_install_app_times");
                    helper.remove(prefName, "pref_ga_oneday_uninstall_app_times");
                    helper.remove(prefName, "pref_ga_oneday_open_folder_times");
                    helper.remove(prefName, "pref_ga_first_run_day_and_hour");
                    helper.remove(prefName, "pref_ga_is_oneday_retention_sent");
                    helper.remove(prefName, "pref_ga_is_sevenday_retention_sent");
                    // All the removals above are applied by this single commit.
                    helper.commit();
                    // commit() writes synchronously. The version marker 98 and the install time
                    // are stored together in one edit.
                    PreferenceManager.getDefaultSharedPreferences(launcher1).edit().putInt("key_primary_version", 98).putLong("key_current_version_install_time", System.currentTimeMillis()).commit();
                }
                return;
        }
    }

}
