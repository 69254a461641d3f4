package com.model.creative.launcher;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.model.creative.launcher.setting.sub.AnimePreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import bean.ThemeBean;
import bean.WallpaperBean;
import callback.PendingAction;
import common.FavoriteHelper;
import common.FileUtil2;
import store.BeanComparator;
import toolbox.ThemeItem;
import toolbox.WallpaperItem;

/**
 * kind selects the work. target must be a Launcher for 0, a LauncherSetting for 1, and a
 * PendingAction or null otherwise.
 */
public final class ClockWidgetHolderAlt implements Runnable {
    public final int kind;

    public final Object target;

    public ClockWidgetHolderAlt(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        int i = this.kind;
        switch (i) {
            case 0:
                Launcher launcher = (Launcher) obj;
                launcher.getClass();
                ArrayList<ThemeBean> arrayList = new ArrayList<>();
                String str = null;
                // A failed config read is swallowed and leaves str null, so no theme suggestions
                // are built.
                try {
                    str = ThemeConfigService.getThemeConfigJson();
                } catch (Exception unused) {
                }

                if (str != null) {
                    ArrayList<ThemeBean> arrayList2 = new ArrayList<>();

                    // Any JSON error stops the whole theme pass. Suggestions stay as built so far,
                    // which is empty if the error came while parsing.
                    try {
                        JSONArray jSONArray = new JSONObject(str).getJSONArray("themes");
                        for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i3);
                            ThemeBean themeBean = new ThemeBean();

                            ArrayList<String> arrayList3 = themeBean.tags;
                            ArrayList<String> arrayList4 = themeBean.categories;
                            ArrayList<String> arrayList5 = themeBean.previewUrls;
                            themeBean.name = jSONObject.optString("theme_name");
                            themeBean.themeDir = FileUtil2.themeSavePath;
                            themeBean.themeId = jSONObject.optInt("theme_id");
                            themeBean.likeCount = jSONObject.optInt("theme_like");
                            themeBean.zipSize = jSONObject.optDouble("zip_size");
                            boolean z = false;
                            if (jSONObject.optInt("prime_tag") == 1) {
                                z = true;
                            }
                            themeBean.isPrime = z;
                            arrayList5.clear();

                            // getJSONArray throws when the key is absent, which aborts all
                            // remaining themes, not just this one.
                            JSONArray jSONArray2 = jSONObject.getJSONArray("theme_preview");
                            for (int i5 = 0; i5 < jSONArray2.length(); i5++) {
                                String string = jSONArray2.getString(i5);
                                // Characters in the allow string stay as they are so the URL
                                // structure survives. Others are percent-encoded, e.g. a space
                                // becomes %20.
                                arrayList5.add(Uri.encode(string, "-![.:/,%?&=]"));
                            }
                            if (!arrayList5.isEmpty()) {
                                themeBean.previewUrl = (String) arrayList5.get(0);
                            }
                            arrayList4.clear();

                            JSONArray jSONArray3 = jSONObject.getJSONArray("category_name");
                            for (int i7 = 0; i7 < jSONArray3.length(); i7++) {
                                arrayList4.add(jSONArray3.getString(i7));
                            }
                            if (!arrayList4.isEmpty()) {
                                themeBean.category = (String) arrayList4.get(0);
                            }
                            arrayList3.clear();

                            JSONArray jSONArray4 = jSONObject.getJSONArray("tag_category");
                            for (int i8 = 0; i8 < jSONArray4.length(); i8++) {
                                arrayList3.add(jSONArray4.getString(i8));
                            }
                            String string2 = jSONObject.optString("zip_url");
                            themeBean.zipUrl = Uri.encode(string2, "-![.:/,%?&=]");
                            themeBean.isOnline = true;
                            // The prefix "com.welrovan.theme." is 19 characters, so substring(19)
                            // yields the theme name again for the file check.
                            themeBean.packageName = "com.welrovan.theme." + themeBean.name;
                            // Only themes that are not downloaded yet are suggested
                            if (!new File(themeBean.themeDir + themeBean.packageName.substring(19)).exists()) {
                                // index keeps the theme's position in the config array, before
                                // sorting reorders the list.
                                themeBean.index = i3;
                                arrayList2.add(themeBean);
                            }
                        }
                        // At most one theme with category "Latest" goes in first, taken in config
                        // order.
                        for (ThemeBean themeBean2 : arrayList2) {
                            if ("Latest".equalsIgnoreCase(themeBean2.category)) {
                                arrayList.add(themeBean2);
                                break;
                            }
                        }
                        Collections.sort(arrayList2, new BeanComparator(3));
                        // Fill up to four suggestions from a shuffled pick of the first five sorted themes
                        List<ThemeBean> subList = arrayList2.subList(0, Math.min(5, arrayList2.size()));
                        Collections.shuffle(subList);
                        for (int i4 = 0; i4 < subList.size() && arrayList.size() < 4; i4++) {
                            if (!arrayList.contains(subList.get(i4))) arrayList.add(subList.get(i4));
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                // This is assigned even when parsing failed, so the field is always a new list,
                // possibly empty.
                launcher.suggestThemeDataBeans = arrayList;
                ArrayList<WallpaperBean> arrayList6 = new ArrayList<>();
                String str3 = FavoriteHelper.getWallpaperConfig();

                // Disabled wallpapers are dropped first, then at most six random enabled ones are
                // kept.
                if (str3 != null && str3.length() != 0) {
                    ArrayList arrayList7 = new ArrayList(FavoriteHelper.parseWallpapers(str3));
                    Iterator it = arrayList7.iterator();
                    while (it.hasNext()) {
                        if (!((WallpaperBean) it.next()).enabled) {
                            it.remove();
                        }
                    }
                    Collections.shuffle(arrayList7);
                    for (int i11 = 0; i11 < arrayList7.size() && i11 < 6; i11++) {
                        arrayList6.add((WallpaperBean) arrayList7.get(i11));
                    }
                }
                launcher.suggestWallpaperBeans = arrayList6;
                ArrayList arrayList8 = new ArrayList();
                for (ThemeBean themeBean : launcher.suggestThemeDataBeans) {
                    // With this build flag, every suggested theme is marked prime before its item
                    // is built.
                    if (Utilities.IS_IOS_REAL_LAUNCHER) {
                        themeBean.isPrime = true;
                    }
                    ThemeItem themeItem = new ThemeItem(themeBean.name, themeBean.previewUrl);
                    themeItem.theme = themeBean;
                    arrayList8.add(themeItem);
                }
                ArrayList arrayList9 = new ArrayList();
                for (WallpaperBean wallpaperBean : launcher.suggestWallpaperBeans) {
                    WallpaperItem wallpaperItem = new WallpaperItem(wallpaperBean.name, wallpaperBean.url);
                    wallpaperItem.isPrime = wallpaperBean.isPrime;
                    arrayList9.add(wallpaperItem);
                }
                // The shared static lists are replaced wholesale before listeners are told to
                // reload.
                ToolboxActivity.themeItems.clear();
                ToolboxActivity.themeItems.addAll(arrayList8);
                ToolboxActivity.wallpaperItems.clear();
                ToolboxActivity.wallpaperItems.addAll(arrayList9);
                Intent intent = new Intent("theme_wallpaper_items_change");
                // setPackage limits delivery of the broadcast to this package.
                intent.setPackage("com.model.creative.launcher");
                launcher.sendBroadcast(intent);
                return;

            case 1:
                LauncherSetting lm_sttg = (LauncherSetting) obj;
                lm_sttg.getClass();
                int index;
                if (Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER) {
                    index = 8;
                } else if (Utilities.IS_S20_LAUNCHER || Utilities.IS_XDROID_LAUNCHER) {
                    index = 7;
                } else {
                    index = 9;
                }
                lm_sttg.getListView().getChildAt(index);
                Preference pref = lm_sttg.pref_common_security_and_privacy;
                // Only an AnimePreference gets the draw animation. Other preference types are left
                // alone.
                if (pref instanceof AnimePreference) {
                    ((AnimePreference) pref).addAnimeOnDraw();
                }
                return;

            default:
                PendingAction pendingAction = (PendingAction) obj;

                // A null action is skipped rather than throwing.
                if (pendingAction != null) {
                    pendingAction.execute();
                }
                return;
        }
    }
}
