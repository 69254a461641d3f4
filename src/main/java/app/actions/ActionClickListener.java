/*
 * Routes click events for many unrelated screens and widgets through one listener class. The
 * constructor stores a host object and an action number, and onClick switches on that number and
 * casts host to the type that branch expects. Each branch then finishes an activity, starts
 * another screen, saves a setting, or shows a dialog or toast. Actions 0 through 18 have their own
 * branches, and any other number is handled as the wallpaper-apply case for MainActivity. Because
 * the cast depends on the number alone, whoever creates a listener must pair each number with a
 * host of the matching type.
 */
package app.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.midelor.wallpaperwall.service.WallpaperWallServices;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.model.creative.ad.billing.UpgradePrimeDialogActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.MediaCodecHelper;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.HelpActivity;
import com.model.creative.switchwidget.SettingSwitchActivity;
import com.model.creative.widget.SamsungWeatherClockView;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;
import com.model.creative.widget.rahmen.SelectPhotoHideActivity;
import com.tcg.libgdxwallpaper.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.widget.WifiWidget;
import app.mediaui.PagerTabs;
import common.FileUtil2;
import util.AppUtils;
import prefs.PrefsHelper;
import rahmen.RahmenWidget;
import purchase.PurchaseDialogFactory;
import helper.ThemeHelper;
import action.AllAppsAction;
import dialog.ConfirmDialog;
import freestyle.AppPickerHolder;
import musicplayer.MusicControlView;
import settings.AllSupportAudioAppActivity;
import settings.ControlCenterControlsSetting;
import ui.OkClickListener;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 18 have their own case, and any other value falls
     * to the default branch.
     */
    public final int action;
    /**
     * Held as Object and cast per action, so a host of the wrong type for its action throws
     * ClassCastException on the first click, not at construction.
     */
    public final Object host;

    public ActionClickListener(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                ((IconShapeSettingActivity) host).finish();
                break;
            }
            case 1: {
                GalaxyWeatherWidget galaxyWeatherWidget = (GalaxyWeatherWidget) this.host;
                // An analytics event is logged with the widget's context before the weather screen
                // opens for this widget.
                MobclickAgent.onEvent(galaxyWeatherWidget.getContext(), "new_click_weather");
                WidgetWeatherActivity.openForWidget(galaxyWeatherWidget);
                break;
            }
            case 2: {
                DraggableGridViewPagerTestActivity appDrawerActivity = (DraggableGridViewPagerTestActivity) this.host;
                // The resort manager is created lazily on the first save, so the pending lists can
                // be flushed even if the activity never needed it before.
                if(appDrawerActivity.resortManager == null) {
                    appDrawerActivity.resortManager = DrawerResortManager.getInstance(appDrawerActivity);
                }
                // Inserts are applied before updates, and each list is cleared after flushing so a
                // second click does not apply the same changes again.
                if(appDrawerActivity.insertedApps.size() > 0) {
                    for (DrawerResortManager.SortApps appInfo: appDrawerActivity.insertedApps) {
                        appDrawerActivity.resortManager.insert(appInfo);
                    }
                    appDrawerActivity.insertedApps.clear();
                }
                if(appDrawerActivity.updatedApps.size() > 0) {
                    for(DrawerResortManager.SortApps appInfo: appDrawerActivity.updatedApps) {
                        appDrawerActivity.resortManager.update(appInfo);
                    }
                    appDrawerActivity.updatedApps.clear();
                }
                // Sort mode 3 is written to settings before the result is set and the activity
                // finishes, so the setting is stored before control returns to the caller.
                SettingData.setAppsSort(appDrawerActivity, 3);
                appDrawerActivity.setResult(Activity.RESULT_OK);
                appDrawerActivity.finish();
                break;
            }
            case 3: {
                ConfirmDialog dialogHolder = (ConfirmDialog) host;
                // The dialog's own listener runs first with the clicked view, and the dialog is
                // dismissed whether or not a listener was set.
                if(dialogHolder.clickListener != null) {
                    dialogHolder.clickListener.onClick(view);
                }
                dialogHolder.dismiss();
                break;
            }
            case 4: {
                UpgradePrimeDialogActivity planFragment = (UpgradePrimeDialogActivity) host;
                // The do-not-show choice is saved only when the box is checked; this code never
                // writes false, so unchecking does not clear an earlier saved value. The purchase
                // flow starts either way.
                if(planFragment.noShowCheckBox.isChecked()) {
                    PrefsHelper.getInstance(planFragment)
                               .putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                planFragment.billingHelper.initiatePurchaseFlow("creative_launcher_pro_onetime_buy");
                break;
            }
            case 5: {
                ((AppRecommendActivity) host).finish();
                break;
            }
            case 6: {
                TeachingView teachingView = (TeachingView) host;
                Context context = teachingView.context;
                // The help screen is started from the teaching view's stored context rather than
                // from the clicked view.
                Intent intent = new Intent(context, HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 201);
                context.startActivity(intent);
                break;
            }
            case 7: {
                WifiWidget wifiWidget = (WifiWidget) host;
                Intent intent;
                // The switch settings screen is started from the widget's launcher, with widget id
                // 15 passed as the WidgetId extra.
                intent = new Intent(wifiWidget.launcher, SettingSwitchActivity.class);
                intent.putExtra("WidgetId", 15);
                wifiWidget.launcher.startActivity(intent);
                break;
            }
            case 8: {
                SamsungWeatherClockView weatherClockView = (SamsungWeatherClockView) this.host;
                WidgetWeatherActivity.openForWidget(weatherClockView);
                break;
            }
            case 9: {
                view.getId();

                // Mode 0, and untagged clicks in mode 1, collect the appId of each current app in
                // list order and open SelectAppsActivity with the holder's request code. Modes
                // other than 0 and 1 leave the click unhandled.
                AppPickerHolder appPickerHolder = (AppPickerHolder) host;
                switch(appPickerHolder.mode) {
                    case 0: {
                        ArrayList packages = new ArrayList<>();
                        for (int j = 0; j < appPickerHolder.apps.size(); j++) {
                            packages.add(((FreeStyleAppInfo) appPickerHolder.apps.get(j)).appId);
                        }
                        SelectAppsActivity.start((Activity) appPickerHolder.context, packages, appPickerHolder.requestCode);
                        break;
                    }
                    case 1: {
                        // A tagged item launches its app; otherwise the app picker opens.
                        ComponentName item = (ComponentName) view.getTag();
                        if(item != null) {
                            Intent launchIntent = new Intent();
                            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
                            // context that is not an activity.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.setAction("android.intent.action.MAIN");
                            launchIntent.setComponent(item);
                            // A failed launch, for example one whose component is no longer
                            // installed, is caught and reported with a long toast instead of
                            // crashing.
                            try {
                                appPickerHolder.context.startActivity(launchIntent);
                                break;
                            } catch (Exception ignored) {
                                Toast.makeText(appPickerHolder.context, "App not found", Toast.LENGTH_LONG).show();
                                break;
                            }
                        }

                        ArrayList packages = new ArrayList<>();
                        for (int j = 0; j < appPickerHolder.apps.size(); j++) {
                            packages.add(((FreeStyleAppInfo) appPickerHolder.apps.get(j)).appId);
                        }
                        ((Launcher) appPickerHolder.context).freeStyleWidgetView = appPickerHolder.widgetView;
                        SelectAppsActivity.start((Activity) appPickerHolder.context, packages, appPickerHolder.requestCode);
                        break;
                    }
                }
                break;
            }
            case 10: {
                RahmenWidget rahmenWidget = (RahmenWidget) host;
                Context context = rahmenWidget.getContext();
                Intent intent2 = new Intent();
                // The photo screen is started from the widget's own context, and the widget's id
                // travels as the widget_id extra.
                intent2.setComponent(new ComponentName(context, SelectPhotoHideActivity.class));
                intent2.putExtra("widget_id", rahmenWidget.widgetId);
                context.startActivity(intent2);
                break;
            }
            case 11: {
                MusicControlView musicControlView = (MusicControlView) host;
                // Without a panel holder the click does nothing.
                if(musicControlView.panelHolder != null) {
                    int appType = musicControlView.controlType;
                    ControlCenterPanel panel = (ControlCenterPanel) musicControlView.panelHolder.owner;
                    // On KitKat and later, missing media access is requested and nothing else
                    // happens on this click. On older versions the access check does not block,
                    // and the audio app list or player opens.
                    if (!ControlCenterPanel.isMediaAccessGranted(panel.panelContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ControlCenterPanel.requestMediaAccess(panel);
                    } else {
                        // One intent serves control type 1 and the fallback for types 2 and 3.
                        // NEW_TASK lets the start succeed even if the panel's context is not an
                        // activity.
                        Intent intent = new Intent(panel.panelContext, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Type 1 opens the list of supported audio apps. Types 2 and 3 open the
                        // default player when one is found and otherwise fall back to that list.
                        // Any other type does nothing, and the panel collapses only when the list
                        // is opened.
                        switch (appType) {
                            case 1: {
                                MediaCodecHelper.startActivitySafely(panel.panelContext, intent);
                                panel.collapse();
                                break;
                            }
                            case 2:
                            case 3: {
                                String playerPackage = AppUtils.getDefaultPlayer(panel.panelContext);
                                if (playerPackage != null) {
                                    panel.openPlayer(playerPackage);
                                    break;
                                } else {
                                    MediaCodecHelper.startActivitySafely(panel.panelContext, intent);
                                    panel.collapse();
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 12: {
                WallpaperWallPreviewActivity wallpaperWallPreviewActivity = (WallpaperWallPreviewActivity) host;
                // An empty item set stops here with a short toast, before any wallpaper intent is
                // sent.
                if (!FileUtil2.hasItems(wallpaperWallPreviewActivity.items)) {
                    Toast toast = Toast.makeText(wallpaperWallPreviewActivity, 2131953583, Toast.LENGTH_SHORT);
                    // On Android 7.0 and 7.1 the toast is passed through
                    // PurchaseDialogFactory.fixToast before it is shown.
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                        PurchaseDialogFactory.fixToast(toast);
                    }
                    toast.show();
                    return;
                }
                // Falls back through the known live wallpaper pickers.
                try {
                    // The first try names this app's wallpaper service directly. If no activity
                    // handles it, the generic live wallpaper chooser is tried, and then a third,
                    // non-standard action. Each failure only prints its stack trace, and every
                    // path returns, so control never reaches case 13.
                    Intent intent2 = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent2.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(wallpaperWallPreviewActivity, WallpaperWallServices.class));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    wallpaperWallPreviewActivity.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e1) {
                    e1.printStackTrace();
                    try {
                        Intent intent3 = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        wallpaperWallPreviewActivity.startActivity(intent3);
                        return;
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        try {
                            Intent intent4 = new Intent();
                            intent4.setAction("com.bn.nook.CHANGE_WALLPAPER");
                            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            wallpaperWallPreviewActivity.startActivity(intent4);
                            return;
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                            return;
                        }
                    }
                }
            }
            case 13: {
                // Only a Launcher context can show all apps; with any other context the click does
                // nothing.
                Context context = ((AllAppsAction) host).context;
                if (context instanceof Launcher) {
                    ((Launcher) context).showAllApps(true, true);
                    break;
                }
                break;
            }
            case 14: {
                ((ControlCenterControlsSetting)host).finish();
                break;
            }
            case 15: {
                ThemeHelper.startSearch((WallpaperTabActivity) host, "wallpaper");
                break;
            }
            case 16: {
                final WallpaperPickerActivity wallpaperPickerActivity = ((WallpaperPickerActivity) host);
                // The info view is inflated from the builder's themed context so it follows the
                // dialog theme.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(wallpaperPickerActivity, ThemeHelper.getDialogTheme(wallpaperPickerActivity));
                View inflate = LayoutInflater.from(builder.getContext()).inflate(2131559105, null);
                TextView nameText = inflate.findViewById(2131362780);
                TextView dateText = inflate.findViewById(2131362779);
                TextView widthText = inflate.findViewById(2131362781);
                TextView heightText = inflate.findViewById(2131362776);
                TextView sizeText = inflate.findViewById(2131362778);
                TextView pathText = inflate.findViewById(2131362777);
                // str starts as the text "null" and becomes the file path only when a preview file
                // exists; the path field shows str in both cases.
                String str = "null";
                if (wallpaperPickerActivity.previewFile != null) {
                    String name = wallpaperPickerActivity.previewFile.getName();
                    // Name, date and size are stored in the activity's info fields as well as
                    // shown in the dialog.
                    wallpaperPickerActivity.infoName = name;
                    wallpaperPickerActivity.infoDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(wallpaperPickerActivity.previewFile.lastModified()));
                    try {
                        // Size is shown in whole kilobytes by integer division: 2,500,000 bytes /
                        // 1024 = 2441, shown as 2441kb.
                        wallpaperPickerActivity.infoSize = String.valueOf(wallpaperPickerActivity.previewFile.length() / 1024);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    // Reads only the image bounds, without decoding pixels.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(wallpaperPickerActivity.previewFile.getAbsolutePath(), options);
                    // With inJustDecodeBounds set, outWidth and outHeight are -1 when the file
                    // cannot be decoded as an image, and that -1 is shown as is.
                    int width = options.outWidth;
                    int height = options.outHeight;
                    nameText.setText(name);
                    dateText.setText(wallpaperPickerActivity.infoDate);
                    widthText.setText("" + width);
                    heightText.setText("" + height);
                    sizeText.setText(wallpaperPickerActivity.infoSize + "kb");
                    str = wallpaperPickerActivity.previewFile.getPath();
                } else {
                    nameText.setText(str);
                    dateText.setText(str);
                    widthText.setText(str);
                    heightText.setText(str);
                    sizeText.setText(str);
                }
                pathText.setText(str);
                builder.setTitle(2131952352);
                builder.setView(inflate);
                builder.setPositiveButton("OK", new OkClickListener());
                // The dialog is shown only for a real preview file; without one, the filled-in
                // view is discarded and a short toast is shown instead.
                if (wallpaperPickerActivity.previewFile != null) {
                    builder.show();
                    Drawable background = builder.getBackground();
                    // The corner radius is 24 dp converted with the system display density, e.g.
                    // 24 × 2.0 = 48 px; the int cast drops any fraction.
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background).setCornerSize((int) (Resources.getSystem().getDisplayMetrics().density * 24.0f));
                    }
                } else {
                    Toast.makeText(wallpaperPickerActivity, wallpaperPickerActivity.getString(2131952345), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 17: {
                ((WallpaperListActivity) host).onBackPressed();
                break;
            }
            case 18: {
                PagerTabs pagerTabs = (PagerTabs) host;
                // tabPositions maps each tab view to its page index. The clicked view must be a
                // key, because the looked-up value is unboxed to an int.
                pagerTabs.pager.setCurrentItem(pagerTabs.tabPositions.get(view));
                break;
            }
            default: {
                // Every action number not matched above lands here, including negative values.
                MainActivity mainActivity = (MainActivity) host;
                // If isWallpaperActive reports true, only a long toast is shown; otherwise
                // pendingApply is set to true before applyWallpaper is called with this activity.
                if (mainActivity.isWallpaperActive()) {
                    Toast.makeText(mainActivity, 2131953370, Toast.LENGTH_LONG).show();
                } else {
                    mainActivity.pendingApply = true;
                    MainActivity.applyWallpaper(mainActivity);
                }
                break;
            }
        }
    }
}
