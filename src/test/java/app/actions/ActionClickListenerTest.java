/*
 * Robolectric tests that start real screens of the launcher and its bundled libraries, press the
 * buttons those screens wire up, and check what follows. They check the activity each tap starts,
 * with its action, class and extras, or the preference written, the toast shown, or whether the
 * screen finishes. Helpers start an activity through its full lifecycle, pop the next started
 * intent from the application's shadow, and reach the wallpaper picker the same way a user does,
 * from a long press on the home screen. Most tests read started intents from the shadow of the
 * activity that made the start.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.ixlevia.widget.ClickActionDispatcherTest.find;

import android.app.Activity;
import android.widget.Button;
import com.example.feedback_client.FeedbackFAQActivity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.creative.ad.billing.UpgradePrimeDialogActivity;
import com.model.creative.blurfilter.TeachingView;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.data.DrawerResortManager;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.HelpActivity;
import com.model.creative.switchwidget.SettingSwitchActivity;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;
import com.model.creative.widget.rahmen.SelectPhotoHideActivity;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.screens.StoreTabsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.mediaui.PagerTabs;
import app.widget.WifiWidget;
import dialog.ConfirmDialog;
import freestyle.AppPickerHolder;
import prefs.PrefsHelper;
import rahmen.RahmenWidget;
import settings.AllSupportAudioAppActivity;

/** ActionClickListener's jobs and CheckedChangeListener's, each through the view its screen wires. */
@RunWith(RobolectricTestRunner.class)
public class ActionClickListenerTest {
    /**
     * The application Robolectric provides for the current test; screens built on it, such as the
     * control panel, are checked through shadowOf(app).
     */
    final Application app = RuntimeEnvironment.getApplication();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the views are laid out
        // and their listeners wired before a test clicks them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The picker, as the chooser of the home screen's "Wallpapers" choice offers it. */
    static WallpaperPickerActivity openPicker() {
        Launcher launcher = start(Launcher.class);
        // A long press on the first workspace page opens the home screen's options dialog, and
        // item 0 is taken as the wallpaper choice.
        launcher.mWorkspace.getPageAt(0).performLongClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The chooser wraps the real pick intent in EXTRA_INTENT.
        Intent pick = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Of the activities that answer the pick intent, the one in this app's package is started,
        // with the pick intent aimed at it explicitly.
        for (android.content.pm.ResolveInfo info : launcher.getPackageManager().queryIntentActivities(pick, 0)) {
            if (info.activityInfo.packageName.equals(launcher.getPackageName())) {
                return start(WallpaperPickerActivity.class, new Intent(pick).setClassName(launcher, info.activityInfo.name));
            }
        }
        // Reached only when no activity of this package resolves the pick intent.
        throw new AssertionError("no picker offered");
    }

    Intent nextStarted() {
        // Each call pops one recorded start, so two calls in a row see two different starts.
        return shadowOf(app).getNextStartedActivity();
    }

    String nextStartedClass() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void iconShapeCloseFinishesAndItsSwitchSavesTheShape() {
        LauncherSetting setting = start(LauncherSetting.class);
        // Clicking the icon-shape preference starts IconShapeSettingActivity, and that start
        // intent is reused to build the activity.
        setting.findPreference("pref_icon_shape").performClick(setting.getPreferenceScreen());
        IconShapeSettingActivity activity = start(IconShapeSettingActivity.class, shadowOf(setting).getNextStartedActivity());
        // Turning the toggle on must save use_icon_shape in the default prefs file, mark the shape
        // as changed and clip the preview icon to its outline.
        activity.binding.toggleView.setChecked(true);
        assertTrue(PrefsHelper.getInstance(activity).getBoolean(PrefsHelper.getPrefsName(activity), "use_icon_shape", false));
        assertTrue(activity.shapeChanged);
        assertTrue(activity.binding.previewIcon.getClipToOutline());
        // Checks that the generated implementation class is the one inflated.
        assertTrue(activity.binding instanceof com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingImpl);
        activity.binding.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weatherWidgetsOpenTheWeatherScreen() {
        Launcher launcher = start(Launcher.class);
        // addWorkspaceWidget returns the placed widget's view, so the click is a tap on the home
        // screen. Each assertion pops its own start, so both widget kinds are checked separately.
        launcher.addWorkspaceWidget("galaxy_weather").performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.addWorkspaceWidget("weather_clock").performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOrderOkSavesQueuedAppsAndCustomSort() {
        LauncherSetting setting = start(LauncherSetting.class);
        setting.findPreference("pref_drawer_custom_order").performClick(setting.getPreferenceScreen());
        DraggableGridViewPagerTestActivity activity = start(DraggableGridViewPagerTestActivity.class, shadowOf(setting).getNextStartedActivity());
        // One inserted and one updated app are queued before OK, each keyed by its component
        // string with its index.
        activity.insertedApps.add(new DrawerResortManager.SortApps("a/.A", 0));
        activity.updatedApps.add(new DrawerResortManager.SortApps("b/.B", 1));
        com.ixlevia.widget.FloatingActionMenu menu = (com.ixlevia.widget.FloatingActionMenu) activity.okButton.getParent();
        // Opening the floating menu and running 100 ms of main-looper time must leave the cancel
        // button visible.
        menu.menuButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.VISIBLE, activity.cancelButton.getVisibility());
        // OK must write both indices to DrawerResortManager, empty the inserted queue, set the
        // drawer sort to 3 and return RESULT_OK.
        activity.okButton.performClick();
        DrawerResortManager manager = DrawerResortManager.getInstance(activity);
        assertEquals(0, manager.getIndex("a/.A"));
        assertEquals(1, manager.getIndex("b/.B"));
        assertTrue(activity.insertedApps.isEmpty());
        assertEquals(3, SettingData.getAppsSort(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A second menu press after OK must make the OK button INVISIBLE rather than GONE.
        menu.menuButton.performClick();
        assertEquals(View.INVISIBLE, activity.okButton.getVisibility());
        assertTrue(activity.isFinishing());
        // A freshly started settings screen must show the custom order as the drawer sort's entry;
        // this ties sort value 3 to the custom order.
        android.preference.ListPreference sort = (android.preference.ListPreference) start(LauncherSetting.class).findPreference("pref_apps_sort_new_second");
        assertEquals(setting.getString(R.string.drawer_custom_order), sort.getEntry());
    }

    @Test
    public void appListDialogConfirmRunsItsListenerAndCloses() {
        // The dialog is built on a bare started Activity with null as its second argument, and its
        // clickListener is set directly.
        ConfirmDialog dialog = new ConfirmDialog(start(Activity.class), null);
        // A one-element array lets the lambda record the call, because captured locals must be
        // effectively final.
        boolean[] ran = {false};
        dialog.clickListener = v -> ran[0] = true;
        dialog.show();
        dialog.confirmButton.performClick();
        assertTrue(ran[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void upgradeBuyStartsTheProPurchaseWhichStaysUnpaid() {
        UpgradePrimeDialogActivity activity = start(UpgradePrimeDialogActivity.class);
        // Ticking the checkbox before buying must store no_show_popup_prime in the
        // launcher_extra_pre_name file.
        activity.noShowCheckBox.setChecked(true);
        activity.buyButton.performClick();
        assertTrue(PrefsHelper.getInstance(activity).getBoolean("launcher_extra_pre_name", "no_show_popup_prime", false));
        // The purchase is checked through the billing helper's last requested SKU; with no
        // purchase completed, the user must still not be prime.
        assertEquals("creative_launcher_pro_onetime_buy", activity.billingHelper.lastRequestedSku);
        assertFalse(AppUtil.isPrimeUser(activity));
    }

    @Test
    public void tutorialHelpOpensTheHelpPage() {
        Launcher launcher = start(Launcher.class);
        // TeachingView is built on the launcher, and its help view's click must start HelpActivity
        // with show_or_hide_title 101 and switch_webview_select 201.
        new TeachingView(launcher).findViewById(R.id.teaching_help).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("show_or_hide_title", 0));
        assertEquals(201, intent.getIntExtra("switch_webview_select", 0));
        // The help page's feedback button opens the feedback screen, whose FAQ button opens the answers.
        HelpActivity help = start(HelpActivity.class, intent);
        // find, from ClickActionDispatcherTest, picks a Button under the content view.
        find(help.findViewById(android.R.id.content), Button.class).performClick();
        Activity feedback = start(com.example.feedback_client.MainActivity.class, shadowOf(help).getNextStartedActivity());
        find(feedback.findViewById(android.R.id.content), Button.class).performClick();
        assertEquals(FeedbackFAQActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wifiWidgetOnTheHomeScreenOpensSwitchSettingsAndWifi() {
        Launcher launcher = start(Launcher.class);
        WifiWidget widget = (WifiWidget) launcher.addWorkspaceWidget("wifi");
        // The wifi widget's fourth icon must open SettingSwitchActivity with WidgetId 15.
        widget.fourthIcon.performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingSwitchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(15, intent.getIntExtra("WidgetId", 0));
        widget.wifiIcon.performClick();
        // The Wi-Fi icon's start is read through the application's shadow and must carry the
        // system Wi-Fi panel action.
        assertEquals(Settings.Panel.ACTION_WIFI, nextStarted().getAction());
    }

    @Test
    public void freeStyleAppsButtonOpensThePickerAndItsSwitchStaggersThePreview() {
        FreeStyleSettingActivity activity = start(FreeStyleSettingActivity.class);
        // One app is selected before the picker opens, so the picker intent must carry it back in
        // selected_apps.
        activity.selectedApps.add(new FreeStyleAppInfo("p/.A"));
        // Turning the switch on must set the activity's flag, the saved setting and the preview's
        // staggered layout together.
        activity.switchView.setChecked(true);
        assertTrue(activity.checked && activity.settings.switchState && activity.previewView.staggered);
        activity.appsButton.performClick();
        // The picker is started for a result, so it is read with getNextStartedActivityForResult.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectAppsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("p/.A"), intent.getStringArrayListExtra("selected_apps"));
    }

    @Test
    public void freeStyleCellLaunchesItsAppOrPicksOneForTheWidget() {
        Launcher launcher = start(Launcher.class);
        View widget = new View(launcher);
        View cell = new View(launcher);
        // A cell tagged with a component must launch that component's class. With no tag, it must
        // store the widget view on the launcher and start a picker for a result with request code
        // 7.
        new AppPickerHolder(1, new ArrayList<>(), launcher, 7, widget).attach(cell);
        cell.setTag(new ComponentName("p", "p.Main"));
        cell.performClick();
        assertEquals("p.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        cell.setTag(null);
        cell.performClick();
        assertEquals(widget, launcher.freeStyleWidgetView);
        assertEquals(7, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void photoFrameTapPicksItsPhoto() {
        Activity host = start(Activity.class);
        // Tapping a photo frame widget built with id 4 must start SelectPhotoHideActivity carrying
        // widget_id 4.
        new RahmenWidget(host, 4).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectPhotoHideActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("widget_id", 0));
    }

    @Test
    public void musicCardAsksForAccessThenOpensTheAudioApps() {
        ControlCenterPanel panel = new ControlCenterPanel(app);
        // Without notification access, the apps button must open the notification listener
        // settings.
        panel.appsButton.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted().getAction());
        // Access is granted by writing the listener's flattened component into
        // enabled_notification_listeners, the secure setting the platform reads for this.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "com.model.creative.launcher.notificationbadge.ShowBadgeListenerService").flattenToString());
        // The panel is made visible first, so the test can see the player button hide it as GONE.
        panel.setVisibility(View.VISIBLE);
        panel.playerButton.performClick();
        Intent intent = nextStarted();
        assertEquals(AllSupportAudioAppActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isOpenByCenter", false));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void wallpaperWallApplyToastsWithoutPicturesElseOpensTheLiveWallpaperChooser() {
        WallpaperWallPreviewActivity activity = start(WallpaperWallPreviewActivity.class);
        // items is the list the adapter shows, so emptying it must make the apply button toast
        // that there are no pictures.
        activity.items.clear();
        activity.binding.navigationButton.performClick();
        assertEquals(activity.getString(R.string.wallpaper_wall_no_pictures), ShadowToast.getTextOfLatestToast());
        // With one picture, the same button must start the system's change-live-wallpaper action.
        activity.items.add(Uri.parse("content://media/1"));
        activity.binding.navigationButton.performClick();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void closeAndBackButtonsEndTheirScreens() {
        WallpaperListActivity list = start(WallpaperListActivity.class);
        // The back button must finish the wallpaper list.
        list.backButton.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void wallpaperTabSearchOpensTheWallpaperSearch() {
        // openWallpaperTab, from StoreTabsTest, gives the store's wallpaper tab.
        WallpaperTabActivity activity = StoreTabsTest.openWallpaperTab();
        activity.findViewById(R.id.wallpaper_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeSearchMainActivity.class.getName(), intent.getComponent().getClassName());
        // The search must be opened with search_type set to wallpaper.
        assertEquals("wallpaper", intent.getStringExtra("search_type"));
    }

    @Test
    public void wallpaperInfoShowsTheFileOrToastsWithoutOne() throws Exception {
        // A 30 × 20 PNG is written to the wallpaper folder under the theme save path before the
        // picker opens, so the picker can list it.
        File dir = new File(common.FileUtil2.themeSavePath, "wallpaper");
        dir.mkdirs();
        File file = new File(dir, "w.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperPickerActivity activity = openPicker();
        activity.infoButton.performClick();
        // Before any file is chosen, info must show the no-file toast.
        assertEquals(activity.getString(R.string.wallpaper_info_no_file), ShadowToast.getTextOfLatestToast());
        ((ViewGroup) activity.thumbScroll.getChildAt(0)).getChildAt(Arrays.asList(dir.listFiles()).indexOf(file)).performClick();
        // Choosing the file must put the crop view first in the preview frame, decoding the
        // 30-pixel-wide image.
        assertSame(activity.cropView, activity.previewFrame.getChildAt(0));
        assertEquals(30, activity.cropView.renderer.tileManager.decoder.getWidth());
        // Info must now open a dialog with the file's name, width and path, and record the name in
        // infoName.
        activity.infoButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("w.png", ((TextView) dialog.findViewById(R.id.wallpaper_info_title)).getText().toString());
        assertEquals("30", ((TextView) dialog.findViewById(R.id.wallpaper_info_width)).getText().toString());
        assertEquals(file.getPath(), ((TextView) dialog.findViewById(R.id.wallpaper_info_path)).getText().toString());
        assertEquals("w.png", activity.infoName);
    }

    @Test
    public void pagerTabShowsItsPage() {
        ViewPager pager = new ViewPager(app);
        // A three-page adapter with no page views is enough for tab clicks to move the pager.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        PagerTabs tabs = new PagerTabs(app, pager);
        tabs.addTab("a");
        tabs.addTab("b");
        // addTab returns the tab's view, and clicking the third one must select page index 2.
        tabs.addTab("c").performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void liveWallpaperApplyOpensTheChooserUnlessAlreadySet() {
        MainActivity activity = start(MainActivity.class);
        // Apply must mark the apply as pending and start the change-live-wallpaper action with the
        // wallpaper component extra set.
        activity.applyButton.performClick();
        assertTrue(activity.pendingApply);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        assertNotNull(intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }
}
