/*
 * Clicks controls across the launcher's screens, widgets and overlay views and checks what each
 * click leaves behind: the next started intent, a result code and finishing state, a saved
 * preference or file, a toast, or a view hidden or removed. Screens are built as real activities.
 * Views that need only a context get a bare Activity, so the intents they start can be read from
 * its shadow. The static helpers drain the main looper, name the next started activity, search a
 * view tree for a type and click a row of the latest dialog's list.
 */
package com.ixlevia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.model.creative.blurfilter.TeachingView;
import com.model.creative.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.rahmen.CropPhotoActivity;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.crop.CropPhotoState;
import app.frame.HourlyForecastWidget;
import app.mediaui.ActionItemHolder;
import app.mediaui.MusicViewHolder;
import app.mediaui.NotificationGroup;
import app.mediaui.NotificationListView;
import app.widget.SingleImageWidget;
import bean.ThemeBean;
import musicplayer.MusicPlayComponentView;
import settings.AllSupportAudioAppActivity;
import settings.ControlCenterButtonSetting;

@RunWith(RobolectricTestRunner.class)
public class ClickActionDispatcherTest {

    /**
     * A minimal host activity built through setup, used as the context for views tested outside
     * their own screens.
     */
    Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next started intent and names it by component class for explicit intents, or by
     * action otherwise; if nothing was started the intent is null and the call throws, failing the
     * test.
     */
    static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /**
     * Depth-first search in child order: the root itself is returned if it matches, otherwise the
     * first match found below it, or null when the tree holds none.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a row of the latest dialog's list. */
    public static void choose(int position) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The row view is built from the adapter so the click carries a real view, and the
        // position is passed as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void weatherWidgetsOpenTheWeatherScreen() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The launcher only serves as the context; the widget is never added to a screen.
        new HourlyForecastWidget(launcher).widgetContainer.performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), nextStarted(launcher));
    }

    @Test
    public void tutorialDoneButtonTakesTheOverlayAway() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FrameLayout host = new FrameLayout(launcher);
        TeachingView teaching = new TeachingView(launcher);
        // Attached to a host so that the done button's removal of the view shows up as a null
        // parent.
        host.addView(teaching);
        // The static flag outlives the test instance, so it is set here to make its reset by the
        // click observable.
        Launcher.isShowTeachingView = true;
        teaching.doneButton.performClick();
        assertNull(teaching.getParent());
        assertFalse(Launcher.isShowTeachingView);
    }

    @Test
    public void drawerSortCancelClosesWithoutResult() {
        DraggableGridViewPagerTestActivity sort = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        sort.cancelButton.performClick();
        assertTrue(sort.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sort).getResultCode());
    }

    @Test
    public void controlCentreEyeButtonOpensEyeProtectionAndClosesThePanel() {
        Activity activity = activity();
        ControlCenterPanel panel = new ControlCenterPanel(activity);
        panel.eyeButton.performClick();
        assertEquals(EyeProtectionActivity.class.getName(), nextStarted(activity));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void freeStyleOkSavesTheWidgetsSettings() throws Exception {
        // Widget id 7 prefixes the preference keys checked below and suffixes the app-list file
        // name, e.g. 7free_style_layout_size and free_style_apps_7.
        FreeStyleSettingActivity settings = Robolectric.buildActivity(FreeStyleSettingActivity.class,
                new Intent().putExtra("appWidgetId", 7).putExtra("extra_is_create_setting", true)).setup().get();
        settings.selectedApps.add(new FreeStyleAppInfo("com.example/.Main"));
        settings.sizeSeekBar.setProgress(20);
        settings.findViewById(R.id.free_style_ok).performClick();
        android.content.SharedPreferences prefs = settings.getSharedPreferences("free_style_share_pre", 0);
        // Seek progress 20 is saved as 50, so the stored size is derived from the progress rather
        // than copied from it.
        assertEquals(50, prefs.getInt("7free_style_layout_size", 0));
        assertEquals(1, prefs.getInt("7free_style_apps_count", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        // The single chosen app is written as one line ending in a newline.
        assertEquals("com.example/.Main\n", new String(java.nio.file.Files.readAllBytes(settings.getFileStreamPath("free_style_apps_7").toPath())));
    }

    @Test
    public void audioAppListCloseButtonClosesIt() {
        AllSupportAudioAppActivity list = Robolectric.buildActivity(AllSupportAudioAppActivity.class).setup().get();
        // The first Button in the content tree, in find's depth-first order, is the close button.
        find(list.findViewById(android.R.id.content), android.widget.Button.class).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void galleryWidgetPicksAPhotoThenShowsIt() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SingleImageWidget widget = (SingleImageWidget) launcher.addWorkspaceWidget("gallery");
        // With no photo yet, a click asks for one and parks the widget in osGalleryWidget, so the
        // launcher knows which widget the picked result belongs to.
        widget.imageView.performClick();
        assertSame(widget, launcher.osGalleryWidget);
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        // A real 4 by 4 PNG in the cache dir, so the widget is handed something it can decode.
        File photo = new File(launcher.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Handling the result clears the parked widget.
        assertNull(launcher.osGalleryWidget);
        widget.imageView.performClick();
        Intent view = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The photo is shared through the app's FileProvider authority rather than as a file Uri.
        assertEquals("com.model.creative.launcher.fileprovider", view.getData().getAuthority());

        // With two gallery apps the user picks one (SelectableAdapter), which is checked the next time.
        for (String app : new String[]{"com.example.photos", "com.example.files"}) {
            android.content.ComponentName viewer = new android.content.ComponentName(app, app + ".View");
            android.content.IntentFilter images = new android.content.IntentFilter(Intent.ACTION_VIEW);
            images.addCategory(Intent.CATEGORY_DEFAULT);
            images.addDataType("image/*");
            shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(viewer);
            shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(viewer, images);
        }
        widget.imageView.performClick();
        ListView apps = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item's key is read before the click, then compared with the package of the intent
        // that the choice starts.
        String picked = ((gallery.GalleryItem) apps.getAdapter().getItem(1)).key;
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(picked, shadowOf(launcher).getNextStartedActivity().getPackage());
        widget.imageView.performClick();
        apps = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A new dialog opens after the choice: row 1, the app picked above, is checked and row 0
        // is not.
        assertTrue(((android.widget.CheckBox) apps.getAdapter().getView(1, null, apps).findViewById(R.id.selectable_check)).isChecked());
        assertFalse(((android.widget.CheckBox) apps.getAdapter().getView(0, null, apps).findViewById(R.id.selectable_check)).isChecked());
    }

    @Test
    public void cropScreenSavesTheFramedPhotoAsTheWidgetsOnlyPhoto() {
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, new Intent().putExtra("widget_id", 3)).setup().get();
        // Gives the surface a 200 by 200 frame before the save button is pressed.
        crop.surfaceView.layout(0, 0, 200, 200);
        crop.findViewById(R.id.btn_setting).performClick();
        assertTrue(crop.isFinishing());
        // State is loaded for widget id 3, the id passed to the screen, and must list exactly one
        // photo that exists in the files dir.
        CropPhotoState state = new CropPhotoState.Store(crop, 3).load();
        assertEquals(1, state.photoNames.size());
        assertTrue(new File(crop.getFilesDir(), state.photoNames.get(0)).exists());
    }

    /** A crop screen whose storage is full. */
    public static class FullCropPhotoActivity extends CropPhotoActivity {
        @Override
        public FileOutputStream openFileOutput(String name, int mode) throws java.io.FileNotFoundException {
            // On Linux, writes to /dev/full fail with a no-space error, so each file this screen
            // saves fails as it would on a full disk.
            return new FileOutputStream("/dev/full");
        }
    }

    @Test
    public void cropScreenKeepsThePreviousPhotoWhenStorageIsFull() {
        Intent widget = new Intent().putExtra("widget_id", 3);
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, widget).setup().get();
        crop.surfaceView.layout(0, 0, 200, 200);
        crop.findViewById(R.id.btn_setting).performClick();
        // The name saved by the first, working screen; the full screen then tries to replace it
        // for the same widget.
        String saved = new CropPhotoState.Store(crop, 3).load().photoNames.get(0);
        CropPhotoActivity full = Robolectric.buildActivity(FullCropPhotoActivity.class, widget).setup().get();
        full.surfaceView.layout(0, 0, 200, 200);
        full.findViewById(R.id.btn_setting).performClick();
        // The failed save leaves both the stored list and the earlier file as they were.
        assertEquals(java.util.List.of(saved), new CropPhotoState.Store(crop, 3).load().photoNames);
        assertTrue(new File(crop.getFilesDir(), saved).exists());
    }

    @Test
    public void musicWidgetPlayButtonSendsPlayPause() {
        MusicPlayComponentView view = (MusicPlayComponentView) Robolectric.buildActivity(Launcher.class).setup().get().addWorkspaceWidget("music");
        view.playButton.performClick();
        AudioManager audio = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        // The first media key event dispatched through AudioManager is the one the play button
        // sent.
        assertEquals(85, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        // Drawables are compared by ConstantState because each getDrawable call returns a new
        // instance.
        assertEquals(view.getContext().getDrawable(R.drawable.music_widget_pause).getConstantState(), view.playButton.getBackground().getConstantState());
    }

    @Test
    public void controlCentreButtonSettingsOpenFromTheSettingsAndTheirCloseButtonClosesThem() {
        LauncherSetting launcherSetting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // The preference click is called directly with the preference found by its key, and the
        // settings screen is then built from the intent it started.
        launcherSetting.onPreferenceClick(launcherSetting.findPreference("pref_control_center_buttons"));
        Intent open = shadowOf(launcherSetting).getNextStartedActivity();
        ControlCenterButtonSetting settings = Robolectric.buildActivity(ControlCenterButtonSetting.class, open).setup().get();
        ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(settings.isFinishing());
    }

    ThemeDownloadActivity themeScreen(boolean prime) {
        ThemeBean theme = new ThemeBean();
        theme.name = "Ocean";
        theme.isPrime = prime;
        // The theme travels as the theme_data extra; only the prime flag varies between calls.
        return Robolectric.buildActivity(ThemeDownloadActivity.class, new Intent().putExtra("theme_data", theme)).setup().get();
    }

    @Test
    public void offlineDownloadOnlySaysSo() {
        ThemeDownloadActivity screen = themeScreen(false);
        // A null active network makes the device look offline to the screen.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.downloadButton.performClick();
        assertEquals(screen.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        // The state stays 0, so the offline click does not advance the button.
        assertEquals(0, screen.downloadButton.state);
    }

    @Test
    public void themeSortIsChosenAndKept() {
        ThemeTabActivity tabs = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        tabs.findViewById(R.id.sort_button).performClick();
        // The test expects the saved sort to equal the chosen row position, 3.
        choose(3);
        assertEquals(3, tabs.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0));
    }

    @Test
    public void mediaCardClosesTheNotificationCentreAndClearActionClearsTheGroup() {
        OverlayService service = Robolectric.setupService(OverlayService.class);
        NotificationCenterView centre = new NotificationCenterView(service);
        // The service is given this centre so that it holds the same view the card's click is
        // checked against.
        service.notificationCenterView = centre;
        NotificationListView adapter = centre.adapter;
        View card = LayoutInflater.from(service).inflate(R.layout.notification_music_item, null);
        // Constructed only for what it sets up on the card; the holder itself is not kept.
        new MusicViewHolder(adapter, card);
        card.findViewById(R.id.notification_root).performClick();
        assertEquals(View.GONE, centre.getVisibility());

        NotificationGroup group = new NotificationGroup("com.example.mail");
        adapter.groups.add(group);
        // One group, selected at position 0, so the clear action has a group to remove and a
        // selection to reset to -1.
        adapter.selectedPosition = 0;
        View row = LayoutInflater.from(service).inflate(R.layout.notification_action_item, null);
        new ActionItemHolder(adapter, row);
        row.findViewById(R.id.action_icon).performClick();
        assertTrue(adapter.groups.isEmpty());
        assertEquals(-1, adapter.selectedPosition);
    }
}
