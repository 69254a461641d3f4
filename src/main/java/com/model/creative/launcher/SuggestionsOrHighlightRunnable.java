/*
 * Work chosen by kind. Kind 0 builds the launcher's suggested themes and wallpapers from config
 * JSON and stores them on the launcher. It then copies them as items into ToolboxActivity's static
 * lists and broadcasts that the items changed. Kind 1 starts the draw animation of the
 * security-and-privacy preference on a LauncherSetting, and any other kind runs a PendingAction
 * when one is given.
 */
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

public final class SuggestionsOrHighlightRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public SuggestionsOrHighlightRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Launcher launcher = (Launcher) target;
                launcher.getClass();
                // Stays empty unless the config parses, yet it is still assigned to the launcher,
                // so earlier suggestions are dropped.
                ArrayList<ThemeBean> suggestions = new ArrayList<>();
                String configJson = null;
                // A failed config read is swallowed and leaves configJson null, so no theme suggestions
                // are built.
                try {
                    configJson = ThemeConfigService.getThemeConfigJson();
                } catch (Exception unused) {
                }

                if (configJson != null) {
                    ArrayList<ThemeBean> candidates = new ArrayList<>();

                    try {
                        // getJSONArray throws on a missing key, while the opt calls fall back to
                        // defaults. An entry without theme_preview, category_name or tag_category
                        // therefore ends the loop in the catch below. Because suggestions are
                        // filled only after the loop, no theme is suggested then.
                        JSONArray themes = new JSONObject(configJson).getJSONArray("themes");
                        for (int i = 0; i < themes.length(); i++) {
                            JSONObject themeJson = themes.getJSONObject(i);
                            ThemeBean themeBean = new ThemeBean();

                            themeBean.name = themeJson.optString("theme_name");
                            // All themes share one save directory; the check below looks for an
                            // entry named after the theme inside it.
                            themeBean.themeDir = FileUtil2.themeSavePath;
                            themeBean.themeId = themeJson.optInt("theme_id");
                            themeBean.likeCount = themeJson.optInt("theme_like");
                            themeBean.zipSize = themeJson.optDouble("zip_size");
                            themeBean.isPrime = themeJson.optInt("prime_tag") == 1;
                            themeBean.previewUrls.clear();

                            JSONArray previews = themeJson.getJSONArray("theme_preview");
                            for (int j = 0; j < previews.length(); j++) {
                                // The second argument of Uri.encode lists characters left
                                // unescaped, so URL separators survive while spaces and other
                                // characters are percent-encoded.
                                themeBean.previewUrls.add(Uri.encode(previews.getString(j), "-![.:/,%?&=]"));
                            }
                            if (!themeBean.previewUrls.isEmpty()) {
                                // The first preview becomes the cover; with no previews,
                                // previewUrl is not set here.
                                themeBean.previewUrl = themeBean.previewUrls.get(0);
                            }
                            themeBean.categories.clear();

                            JSONArray categories = themeJson.getJSONArray("category_name");
                            for (int j = 0; j < categories.length(); j++) {
                                themeBean.categories.add(categories.getString(j));
                            }
                            if (!themeBean.categories.isEmpty()) {
                                themeBean.category = themeBean.categories.get(0);
                            }
                            themeBean.tags.clear();

                            JSONArray tags = themeJson.getJSONArray("tag_category");
                            for (int j = 0; j < tags.length(); j++) {
                                themeBean.tags.add(tags.getString(j));
                            }
                            themeBean.zipUrl = Uri.encode(themeJson.optString("zip_url"), "-![.:/,%?&=]");
                            themeBean.isOnline = true;
                            // The prefix "com.welrovan.theme." is 19 characters, so substring(19)
                            // yields the theme name again for the file check.
                            themeBean.packageName = "com.welrovan.theme." + themeBean.name;
                            // Only themes that are not downloaded yet are suggested
                            if (!new File(themeBean.themeDir + themeBean.packageName.substring(19)).exists()) {
                                // index keeps the position in the config array, so skipped themes
                                // leave gaps.
                                themeBean.index = i;
                                candidates.add(themeBean);
                            }
                        }
                        for (ThemeBean candidate : candidates) {
                            // At most one Latest theme goes first: the earliest one in config
                            // order.
                            if ("Latest".equalsIgnoreCase(candidate.category)) {
                                suggestions.add(candidate);
                                break;
                            }
                        }
                        // BeanComparator(3) sets the order that decides which five themes can be
                        // drawn.
                        Collections.sort(candidates, new BeanComparator(3));
                        // Fill up to four suggestions from a shuffled pick of the first five sorted themes
                        List<ThemeBean> top = candidates.subList(0, Math.min(5, candidates.size()));
                        Collections.shuffle(top);
                        for (int i = 0; i < top.size() && suggestions.size() < 4; i++) {
                            // contains keeps the Latest theme from appearing twice; for example,
                            // with a Latest pick and five themes in top, three more are added to
                            // reach four.
                            if (!suggestions.contains(top.get(i))) suggestions.add(top.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                launcher.suggestThemeDataBeans = suggestions;
                ArrayList<WallpaperBean> wallpapers = new ArrayList<>();
                String wallpaperConfig = FavoriteHelper.getWallpaperConfig();

                if (wallpaperConfig != null && wallpaperConfig.length() != 0) {
                    ArrayList<WallpaperBean> enabled = new ArrayList<>(FavoriteHelper.parseWallpapers(wallpaperConfig));
                    Iterator<WallpaperBean> it = enabled.iterator();
                    while (it.hasNext()) {
                        if (!it.next().enabled) {
                            it.remove();
                        }
                    }
                    // Up to six enabled wallpapers are picked at random; a null or empty config
                    // leaves the list empty.
                    Collections.shuffle(enabled);
                    for (int i = 0; i < enabled.size() && i < 6; i++) {
                        wallpapers.add(enabled.get(i));
                    }
                }
                launcher.suggestWallpaperBeans = wallpapers;
                ArrayList<ThemeItem> themeItems = new ArrayList<>();
                for (ThemeBean themeBean : launcher.suggestThemeDataBeans) {
                    if (Utilities.IS_IOS_REAL_LAUNCHER) {
                        // Under this build flag every suggested theme is marked prime, which
                        // changes the beans the launcher holds.
                        themeBean.isPrime = true;
                    }
                    ThemeItem themeItem = new ThemeItem(themeBean.name, themeBean.previewUrl);
                    themeItem.theme = themeBean;
                    themeItems.add(themeItem);
                }
                ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();
                for (WallpaperBean wallpaperBean : launcher.suggestWallpaperBeans) {
                    WallpaperItem wallpaperItem = new WallpaperItem(wallpaperBean.name, wallpaperBean.url);
                    // A wallpaper item copies the bean's prime flag, while a theme item carries
                    // the whole bean.
                    wallpaperItem.isPrime = wallpaperBean.isPrime;
                    wallpaperItems.add(wallpaperItem);
                }
                // The static lists are cleared and refilled, so they hold exactly this round's
                // suggestions.
                ToolboxActivity.themeItems.clear();
                ToolboxActivity.themeItems.addAll(themeItems);
                ToolboxActivity.wallpaperItems.clear();
                ToolboxActivity.wallpaperItems.addAll(wallpaperItems);
                Intent intent = new Intent("theme_wallpaper_items_change");
                // setPackage limits delivery to receivers in the named package.
                intent.setPackage("com.model.creative.launcher");
                launcher.sendBroadcast(intent);
                return;

            case 1:
                LauncherSetting setting = (LauncherSetting) target;
                setting.getClass();
                int index;
                if (Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER) {
                    index = 8;
                } else if (Utilities.IS_S20_LAUNCHER || Utilities.IS_XDROID_LAUNCHER) {
                    index = 7;
                } else {
                    index = 9;
                }
                setting.getListView().getChildAt(index);
                Preference pref = setting.pref_common_security_and_privacy;
                // Only an AnimePreference gets the animation; any other preference type is left as
                // it is.
                if (pref instanceof AnimePreference) {
                    ((AnimePreference) pref).addAnimeOnDraw();
                }
                return;

            default:
                PendingAction pendingAction = (PendingAction) target;

                // A null target is tolerated here and does nothing.
                if (pendingAction != null) {
                    pendingAction.execute();
                }
                return;
        }
    }
}
