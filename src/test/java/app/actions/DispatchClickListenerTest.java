/*
 * Robolectric tests that start real activities, widgets, panels or dialogs, click one specific
 * view, and check the visible effect of that click. The effect is read back as a started intent, a
 * result code and extras, a broadcast, a saved shared preference, a finishing state or the state
 * of other views. The two start helpers build an activity and run it through setup, so layouts are
 * inflated and click listeners attached before any click. The shared application context collects
 * the activities started and the broadcasts sent from non-activity code.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.example.search.SearchActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.midelor.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.creative.ad.billing.UpgradePrimeDialogActivity;
import com.model.creative.launcher.R;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;
import com.model.creative.widget.freestyle.FreeStyleSelectStyleActivity;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;
import com.model.creative.widget.search.SelectSearchStyleActivity;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import app.screens.StoreTabsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mediaui.NotificationGroup;
import app.mediaui.NotificationListView;
import theme.store.ui.PromoDialog;

/** DispatchClickListener's jobs, each through the view its screen or widget wires. */
@RunWith(RobolectricTestRunner.class)
public class DispatchClickListenerTest {
    /**
     * Application context whose shadow records the activities started and the broadcasts sent
     * through it; the panel, search-style and wallpaper-tab tests read their results here.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup drives the activity through create, start and resume, so its views exist and their
     * listeners are wired before the test clicks them.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Same as the overload above, but with the default intent Robolectric supplies.
     */
    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void iconShapeRowTogglesTheShapeSwitch() {
        IconShapeSettingActivity activity = start(IconShapeSettingActivity.class);
        // The click goes to the whole row, not the switch, so the row itself must flip the toggle
        // and mark the shape as changed.
        activity.binding.shapeRow.performClick();
        assertTrue(activity.binding.toggleView.isChecked());
        assertTrue(activity.shapeChanged);
    }

    @Test
    public void flipClockOpensTheAlarms() {
        com.model.creative.launcher.Launcher launcher = start(com.model.creative.launcher.Launcher.class);
        // getNextStartedActivity returns the oldest intent the launcher started and not yet read,
        // so it must be the alarms intent from this click.
        launcher.addWorkspaceWidget("flip_clock").performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void weatherRefreshRedrawsCachedWeatherAndSpins() {
        WidgetWeatherActivity activity = start(WidgetWeatherActivity.class);
        // Cached weather is set before the click, so the refresh can draw the city "Oslo" without
        // any network fetch.
        activity.weatherData = WidgetWeatherActivity.parseWeather("{\"city\":\"Oslo\",\"temp\":50,\"high\":55,\"low\":40}", null);
        activity.refreshView.performClick();
        assertEquals("Oslo", ((TextView) activity.findViewById(R.id.weather_city)).getText().toString());
        // The flag and the animation attached to the refresh view together show that the spinner
        // started.
        assertTrue(activity.isRefreshing);
        assertNotNull(activity.refreshView.getAnimation());
    }

    @Test
    public void closeButtonsEndTheirScreens() {
        // Three screens with different close controls; each click must call finish, which
        // isFinishing then reports.
        SidebarEditActivity sidebar = start(SidebarEditActivity.class);
        sidebar.findViewById(R.id.sidebar_edit_close).performClick();
        assertTrue(sidebar.isFinishing());
        SearchActivity search = start(SearchActivity.class);
        search.findViewById(R.id.search_close).performClick();
        assertTrue(search.isFinishing());
        WallpaperWallPreviewActivity wall = start(WallpaperWallPreviewActivity.class);
        wall.binding.actionButton.performClick();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void upgradeCloseKeepsTheOptOutAndCloses() {
        UpgradePrimeDialogActivity activity = start(UpgradePrimeDialogActivity.class);
        // The opt-out box is ticked before closing, so the close must write no_show_popup_prime as
        // true; mode 0 is MODE_PRIVATE.
        activity.noShowCheckBox.setChecked(true);
        activity.closeButton.performClick();
        assertTrue(activity.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("no_show_popup_prime", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recommendedAppInstallOpensTheStorePageAndRemembersEveryPackage() {
        // Each package gets its own activity; each click must open that package's store page.
        for (String pkg : new String[]{"a.one", "b.two"}) {
            AppRecommendActivity activity = start(AppRecommendActivity.class, new Intent().putExtra("package", pkg));
            activity.installButton.performClick();
            assertEquals("https://play.google.com/store/apps/details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // After both clicks the saved set holds both names, so a later click adds to the set
        // instead of replacing it. A missing set gives null and fails the comparison.
        assertEquals(new HashSet<>(java.util.Arrays.asList("a.one", "b.two")),
                app.getSharedPreferences("mix_ad_pref", 0).getStringSet("pref_last_click_pkg", null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropConfirmReturnsTheMaskedCropAndItsSource() throws Exception {
        // A 40 by 40 opaque red PNG in the cache dir is handed to the crop screen as its data URI.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            red.eraseColor(0xFFFF0000);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NewCropPhotoActivity activity = start(NewCropPhotoActivity.class, new Intent().setData(Uri.fromFile(photo)));
        // Fixes the surface view's bounds at 400 by 400 so the crop is taken against a known size.
        activity.surfaceView.layout(0, 0, 400, 400);
        activity.findViewById(R.id.crop_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        Bitmap crop = android.graphics.BitmapFactory.decodeFile(((Uri) result.getParcelableExtra("selected_crop_photo_path")).getPath());
        // Shifting the ARGB pixel right by 24 leaves its alpha byte. A zero alpha at the corner
        // shows the mask made it transparent, while the centre keeps the opaque red source.
        assertEquals(0, crop.getPixel(0, 0) >>> 24);
        assertEquals(0xFFFF0000, crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2));
        // The second extra must point to a file with the same byte length as the photo, i.e. the
        // source picture itself.
        assertEquals(photo.length(), new File(((Uri) result.getParcelableExtra("selected_photo_file_path")).getPath()).length());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appPickerCancelReturnsNoSelection() {
        SelectAppsActivity activity = start(SelectAppsActivity.class);
        // Cancel must return RESULT_CANCELED and close, so the caller receives no selection.
        activity.cancelButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeStyleStyleCardOpensItsSettings() {
        // Widget id 9 goes in. The stagger card must start the settings screen for result with
        // widget_style 1, using the widget id 9 as its request code.
        FreeStyleSelectStyleActivity activity = start(FreeStyleSelectStyleActivity.class, new Intent().putExtra("appWidgetId", 9));
        activity.findViewById(R.id.free_style_style_stagger).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FreeStyleSettingActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("widget_style", -1));
        assertEquals(9, started.requestCode);
    }

    @Test
    public void previousTrackAsksForAccessThenSendsTheKey() {
        // Built on the application context, so the activity it starts shows up on the
        // application's shadow.
        ControlCenterPanel panel = new ControlCenterPanel(app);
        // With no notification-listener access yet, the first click only opens the listener
        // settings.
        panel.previousButton.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Grants access by listing the listener service in the secure setting; flattenToString
        // gives the package/class form that setting holds.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, "com.model.creative.launcher.notificationbadge.ShowBadgeListenerService").flattenToString());
        panel.previousButton.performClick();
        // The test checks only the last dispatched key, so it passes whether the click sends one
        // event or a down/up pair.
        java.util.List<KeyEvent> keys = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keys.get(keys.size() - 1).getKeyCode());
    }

    @Test
    public void searchStyleCardSavesTheStyleAndAsksForTheWidget() {
        // Widget id 5 means the style is saved under the preference key "5".
        SelectSearchStyleActivity activity = start(SelectSearchStyleActivity.class, new Intent().putExtra("appWidgetId", 5));
        activity.findViewById(R.id.search_style_google).performClick();
        assertEquals("google_style", activity.getSharedPreferences("search_widget_pref", 0).getString("5", null));
        // The last broadcast is the one this click sent; it asks for widget 5's view.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("action_create_search_widget_view", sent.getAction());
        assertEquals(5, sent.getIntExtra("appWidgetId", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoUnlockRunsTheUnlockAndCloses() {
        // A one-element array serves as the flag because the lambda may only capture effectively
        // final locals.
        PromoDialog dialog = new PromoDialog(start(Activity.class));
        boolean[] unlocked = {false};
        dialog.setClickListener(v -> unlocked[0] = true);
        dialog.show();
        // The unlock button must run the supplied listener and then dismiss the dialog.
        dialog.findViewById(R.id.unlockButton).performClick();
        assertTrue(unlocked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wallpaperTab3dAsksForTheWallpaper3d() {
        // The 3D tile must broadcast open_wallpaper3d, limited by setPackage to this app's own
        // package.
        WallpaperTabActivity activity = StoreTabsTest.openWallpaperTab();
        activity.findViewById(R.id.wallpaper_3d).performClick();
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("open_wallpaper3d", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    /**
     * Builds a posted notification whose package serves as both package and op package, with the
     * given id. Its title joins package and id, and the remaining numeric arguments are left at
     * zero.
     */
    static StatusBarNotification posted(Context context, String pkg, int id) {
        Notification n = new Notification.Builder(context, "c").setSmallIcon(R.drawable.ic_circle_24dp).setContentTitle(pkg + id).build();
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, 0, n, android.os.Process.myUserHandle(), 0);
    }

    @Test
    public void notificationRowOpensItsNotificationAndAnExpandedGroupsHeaderItsFirst() {
        // One loose notification with id 1, then group "g" holding ids 2 and 3. Setting
        // expandedGroup to 0 marks that group as the expanded one.
        Activity host = start(Activity.class);
        NotificationListView list = new NotificationListView(host, null, true);
        list.notifications.add(posted(host, "a", 1));
        NotificationGroup group = new NotificationGroup("g");
        group.items.add(posted(host, "g", 2));
        group.items.add(posted(host, "g", 3));
        list.groups.add(group);
        list.expandedGroup = 0;
        java.util.ArrayList<StatusBarNotification> opened = new java.util.ArrayList<>();
        list.clickListener = opened::add;
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        rows.setAdapter(list);
        host.setContentView(rows);
        // Measuring and laying out at 1000 by 5000 binds all rows.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
        // would throw here.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 5000);
        // Rows 1, 3 and 5 must open notifications 1, 2 and 3 in that order, through the click
        // listener set above.
        for (int row : new int[]{1, 3, 5}) rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertEquals(java.util.Arrays.asList(1, 2, 3), java.util.Arrays.asList(opened.get(0).getId(), opened.get(1).getId(), opened.get(2).getId()));
    }

    @Test
    public void wallpaperPreviewShowsTheSavedWallpaperTiledAndBackFreesIt() throws Exception {
        // A 600 by 600 PNG saved in the theme wallpaper folder, which the picker shows as its
        // first thumbnail.
        File file = new File(common.FileUtil2.themeSavePath, "wallpaper/w.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallpaperPickerActivity activity = ActionClickListenerTest.openPicker();
        ((android.view.ViewGroup) activity.thumbScroll.getChildAt(0)).getChildAt(0).performClick();
        // The tile manager behind the preview; a decoder width of 600 shows the full saved picture
        // is being tiled.
        tiles.TileManager tiles = ((com.android.photos.views.TiledImageView) activity.previewFrame.getChildAt(0)).renderer.tileManager;
        assertEquals(600, tiles.decoder.getWidth());
        // Back must stop the tile decode thread, leave preview mode, show the thumbnails again,
        // hide apply and remove the preview view.
        activity.backButton.performClick();
        assertFalse(tiles.decodeThread.isAlive());
        assertFalse(activity.previewing);
        assertEquals(View.VISIBLE, activity.thumbsView.getVisibility());
        assertEquals(View.GONE, activity.applyButton.getVisibility());
        assertEquals(0, activity.previewFrame.getChildCount());
    }
}
