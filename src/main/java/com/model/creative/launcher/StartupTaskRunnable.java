/*
 * Runs two launcher startup jobs in one Runnable, picked by kind. Kind 0 builds the common-apps
 * list: it reads ranked package names from assets, falls back to a fixed list, resolves each
 * package to its first activity and swaps the result into LauncherModel.sCommonAppsCN. Any other
 * kind clears old analytics counters for existing users and stores a version number and an install
 * time.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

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
                // Each package gives at most one component, so the result keeps the rank order,
                // minus packages that resolve to nothing. For example, with the 12 fallback names
                // and only 3 of them having activities, sCommonAppsCN ends up with those 3
                // components in list order.
                ArrayList<String> packages = FileUtil.readAssetsRankPkgFile(launcher);
                // Fallback packages when the bundled rank list is empty
                if (packages.size() == 0) {
                    packages.add("com.facebook.katana");
                    packages.add("com.twitter.android");
                    packages.add("com.whatsapp");
                    packages.add("com.tencent.mm");
                    packages.add("com.tencent.mobileqq");
                    packages.add("jp.naver.line.android");
                    packages.add("com.skype.rover");
                    packages.add("com.kakao.talk");
                    packages.add("com.instagram.android");
                    packages.add("com.android.vending");
                    packages.add("com.google.android.gm");
                    packages.add("com.evernote");
                }
                ArrayList<ComponentName> components = new ArrayList<>();
                for (String packageName : packages) {
                    // A lookup that throws is skipped, so one bad package does not stop the rest.
                    try {
                        List<ResolveInfo> activities = AllAppsList.findActivitiesForPackage(launcher, packageName);
                        if (activities.size() > 0) {
                            components.add(new ComponentName(activities.get(0).activityInfo.packageName, activities.get(0).activityInfo.name));
                        }
                    } catch (Exception e) {
                    }
                }
                ArrayList commonApps = LauncherModel.sCommonAppsCN;
                // The list is cleared and refilled under its own lock, so other code that locks
                // the same list never sees it half built.
                synchronized (commonApps) {
                    commonApps.clear();
                    commonApps.addAll(components);
                }
                return;
            default:
                if (AppUtil.isOldUser(launcher)) {
                    String prefName = PrefsHelper.getPrefsName(launcher);
                    PrefsHelper helper = PrefsHelper.getInstance(launcher);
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
                    helper.commit();
                    // SharedPreferences.commit writes synchronously, so both values are stored by
                    // the time run returns.
                    PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("key_primary_version", 98).putLong("key_current_version_install_time", System.currentTimeMillis()).commit();
                }
                return;
        }
    }

}
