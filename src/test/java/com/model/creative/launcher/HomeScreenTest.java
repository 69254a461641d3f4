/*
 * Drives home-screen features end to end through a Launcher built in startLauncher after the test
 * apps are installed. Tests add rows with TestFavorites, rerun the loader with reload() and read
 * results from TestFavorites.place, the static LauncherModel.sBgDataModel and the workspace views.
 * Where the launcher hands off to another screen, the test builds that activity from the intent
 * Robolectric recorded, works it, and feeds its result back with receiveResult. place() arrays
 * compare as screen id, cellX, cellY and container, with -100 as the container of workspace items.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import widget.FrameWidgetView;

import com.model.creative.launcher.dialog.ChooseAppsLayout;
import com.model.creative.notificationtoolbar.OverlayService;
import com.welrovan.theme.store.StoreTestContent;

import com.widgetbox.lib.framewidget.FrameEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The home screen's jobs, through the Launcher a user starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private Launcher launcher;

    @Before
    public void startLauncher() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Reruns the loader and drains the main looper, so the model and the views reflect rows
     * inserted since the last load.
     */
    private void reload() {
        launcher.mModel.startLoader();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Folders go first, then apps, A-Z from the second page; the widget's cells are stepped over, and a full page
     * rolls over to a new screen. Page 1 and the hotseat stay; the process restarts.
     */
    @Test
    public void tidyUpSortsFromTheSecondPageAroundWidgetsAcrossPages() {
        // Screen 2 is the second page here; the items below are put on it.
        TestFavorites.screen(launcher, 2, 1);
        // Item type 5 is the widget type, the same value the own-widget test queries. Two cells
        // wide, it covers (0,0) and (1,0) of screen 2.
        TestFavorites.item(launcher, 100, "Clock widget", 5, -100, 2, 0, 0, 2);
        TestFavorites.item(launcher, 101, "Zeta", 2, -100, 2, 3, 3, 1);
        TestFavorites.item(launcher, 102, "Alpha", 2, -100, 2, 1, 4, 1);
        for (int i = 0; i < 17; i++) {
            // Seventeen apps go from "App q" (id 200) down to "App a" (id 216), over rows 1 to 4.
            // Once sorted, the two folders take (2,0) and (3,0) beside the widget. App a to App p
            // then fill rows 1 to 4 of the four columns, ending at (3,4) with 201. App q no longer
            // fits and rolls to screen 3 at (0,0).
            TestFavorites.item(launcher, 200 + i, "App " + (char) ('q' - i), 0, -100, 2, i % 4, 1 + i / 4 % 4, 1);
        }
        reload();
        // Item 5's place is recorded before tidying, so it can be compared afterwards.
        long[] firstPageItem = TestFavorites.place(launcher, 5);

        launcher.showTidyDialog();
        // button1 is the dialog's positive button, which starts the tidy.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        assertArrayEquals(new long[]{2, 2, 0, -100}, TestFavorites.place(launcher, 102));
        assertArrayEquals(new long[]{2, 3, 0, -100}, TestFavorites.place(launcher, 101));
        assertArrayEquals(new long[]{2, 0, 1, -100}, TestFavorites.place(launcher, 216));
        assertArrayEquals(new long[]{2, 3, 4, -100}, TestFavorites.place(launcher, 201));
        assertArrayEquals(new long[]{3, 0, 0, -100}, TestFavorites.place(launcher, 200));
        assertArrayEquals(new long[]{2, 0, 0, -100}, TestFavorites.place(launcher, 100));
        assertArrayEquals(firstPageItem, TestFavorites.place(launcher, 5));
        // The tidy also kills the app's process; Robolectric's shadow records the call instead, so
        // the test keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** A widget two rows tall keeps its lower row: tidied folders and apps go round it, not under it. */
    @Test
    public void tidyUpStepsOverTheLowerRowOfATallWidget() {
        TestFavorites.screen(launcher, 2, 1);
        TestFavorites.item(launcher, 100, "Clock widget", 5, -100, 2, 0, 0, 2);
        android.content.ContentValues tall = new android.content.ContentValues();
        tall.put("spanY", 2);
        // Written straight to the favorites table before reload, so the widget loads two rows tall
        // and covers (0,0), (1,0), (0,1) and (1,1).
        launcher.getContentResolver().update(LauncherSettings$Favorites.CONTENT_URI, tall, "_id=100", null);
        for (int i = 0; i < 3; i++) {
            TestFavorites.item(launcher, 101 + i, "Folder " + i, 2, -100, 2, i, 3, 1);
        }
        TestFavorites.item(launcher, 110, "Zeta", 0, -100, 2, 3, 3, 1);
        reload();
        // tidyIcons is called directly, without the confirm dialog.
        Launcher.tidyIcons(launcher, false);
        // Folders 101 and 102 take (2,0) and (3,0). Folder 103 cannot use (0,1) or (1,1) under the
        // widget, so it lands at (2,1), and the app Zeta follows at (3,1).
        assertArrayEquals(new long[]{2, 2, 1, -100}, TestFavorites.place(launcher, 103));
        assertArrayEquals(new long[]{2, 3, 1, -100}, TestFavorites.place(launcher, 110));
    }

    /** Tidying with a single page first adds the second page the icons go to. */
    @Test
    public void tidyUpAddsTheSecondPage() {
        TestFavorites.item(launcher, 100, "Stray", 0, -100, 9, 0, 0, 1);
        reload();
        Launcher.tidyIcons(launcher, false);
        // The screen id of page index 1 is read only after tidying, since that page is the one
        // tidying adds.
        long secondPage = launcher.mWorkspace.getScreenIdForPageIndex(1);
        assertArrayEquals(new long[]{secondPage, 0, 0, -100}, TestFavorites.place(launcher, 100));
    }

    /** After an app's package changes, its duplicate shortcuts go, on the workspace and in folders; the newest stays. */
    @Test
    public void packageUpdateRemovesDuplicateShortcutsKeepingTheHighestId() {
        TestFavorites.item(launcher, 40, "Folder", 2, -100, 1, 3, 3, 1);
        TestFavorites.item(launcher, 41, "Contacts", 0, 40, 0, 0, 0, 1);
        TestFavorites.item(launcher, 50, "Contacts", 0, -100, 1, 2, 3, 1);
        reload();
        // Picks a Contacts item loaded before this test's own rows, all of which have ids 40 and
        // up. Three copies then exist: that one, 41 in folder 40, and 50 on the workspace.
        long contacts = LauncherModel.sBgDataModel.workspaceItems.stream()
                .filter(i -> "Contacts".contentEquals(i.title) && i.id < 40).findFirst().get().id;

        Intent changed = new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.fromParts("package", "com.example.contacts", null));
        // Sent through the application, and delivered when the main looper drains.
        RuntimeEnvironment.getApplication().sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();

        // Of the three copies only 50, the highest id, survives; folder 40 stays in the model with
        // no contents.
        assertNull(TestFavorites.place(launcher, contacts));
        assertNull(TestFavorites.place(launcher, 41));
        assertNotNull(TestFavorites.place(launcher, 50));
        assertEquals(0, LauncherModel.sBgDataModel.folders.get(40L).contents.size());
        assertNotNull(launcher.mWorkspace.getViewForTag(LauncherModel.sBgDataModel.itemsIdMap.get(50L)));
    }

    /** An uninstalled app's shortcuts leave the home screen; an installed one gets the first free cell. */
    @Test
    public void installedAndRemovedPackagesUpdateTheWorkspace() {
        // Taken before removal, so its cell can be compared with where Notes lands.
        ItemInfo maps = LauncherModel.sBgDataModel.workspaceItems.stream().filter(i -> "Maps".contentEquals(i.title)).findFirst().get();
        // The package is removed from the shadow package manager first, so it is already gone when
        // the broadcast arrives.
        shadowOf(launcher.getPackageManager()).removePackage("com.example.maps");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.maps", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestFavorites.place(launcher, maps.id));
        assertNull(launcher.mWorkspace.getViewForTag(maps));

        LauncherTestApps.install(launcher, "Notes");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.notes", null)));
        shadowOf(Looper.getMainLooper()).idle();
        ItemInfo notes = LauncherModel.sBgDataModel.workspaceItems.stream().filter(i -> "Notes".contentEquals(i.title)).findFirst().get();
        // Notes is expected in exactly the cell that Maps left.
        assertEquals(maps.cellX, notes.cellX);
        assertEquals(maps.cellY, notes.cellY);
        assertNotNull(launcher.mWorkspace.getViewForTag(notes));
    }

    /** A shortcut whose app is gone offers the installed apps; with "always", the shortcut becomes the chosen app. */
    @Test
    public void shortcutOfAMissingAppOpensAChosenAppAndCanKeepIt() {
        // No installed app matches this shortcut's record, so tapping it opens the chooser, which
        // is added as the drag layer's top child.
        TestFavorites.item(launcher, 60, "Browser", 0, -100, 1, 3, 4, 1);
        reload();
        View shortcut = launcher.mWorkspace.getViewForTag(LauncherModel.sBgDataModel.itemsIdMap.get(60L));
        shortcut.performClick();
        ChooseAppsLayout chooser = (ChooseAppsLayout) launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        // Ticking the set-default box starts the CheckRingDrawable's animation; 300 ms of looper
        // time runs it to its end, at progress 1.
        chooser.getSetDefaultBox().performClick();
        app.task.CheckRingDrawable ring = (app.task.CheckRingDrawable) chooser.getSetDefaultBox().getButtonDrawable();
        assertTrue(ring.running);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertFalse(ring.running);
        assertEquals(1f, ring.progress, 0f);
        // Position 8 of the chooser's list is the Music app, as the started component below shows.
        // The chooser closes and, with the box ticked, the shortcut is rewritten to Music in the
        // same cell, (1, 3, 4).
        chooser.getList().performItemClick(null, 8, 8);

        assertEquals(new ComponentName("com.example.music", "com.example.music.Main"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        assertNull(chooser.getParent());
        assertEquals("Music", ((android.widget.TextView) shortcut).getText().toString());
        ShortcutInfo saved = (ShortcutInfo) LauncherModel.sBgDataModel.itemsIdMap.get(60L);
        assertEquals("com.example.music", saved.getPackageName());
        assertArrayEquals(new long[]{1, 3, 4, -100}, TestFavorites.place(launcher, 60));
    }

    /** At start the common apps that are installed are found, in rank order, and offered by the home screen. */
    @Test
    public void startupFindsTheInstalledCommonAppsInRankOrder() {
        LauncherTestApps.installPackage(launcher, "com.whatsapp", "WhatsApp");
        LauncherTestApps.installPackage(launcher, "com.twitter.android", "Twitter");
        // The three steps run in order on the test thread: the startup task, the provider's
        // common-app lookup with the icon cache, then the Launcher$1 runnable, after which
        // mCommonItems holds the result.
        new StartupTaskRunnable(launcher, 0).run();
        LauncherAppState.getLauncherProvider().getCommonComponentName(launcher.mIconCache);
        new Launcher$1(launcher, 1).run();
        // Twitter comes first although WhatsApp was installed first, so the order is the rank, not
        // the install order.
        assertEquals(java.util.Arrays.asList(new ComponentName("com.twitter.android", "com.twitter.android.Main"),
                new ComponentName("com.whatsapp", "com.whatsapp.Main")), launcher.mCommonItems);
    }

    /** A long press on an icon offers its actions, which close on leaving the home screen; "App info" opens the system's page of that app. */
    @Test
    public void iconQuickActionOpensAppInfo() {
        // Child 5 of page 0's shortcuts is the Phone icon, as the package checked below shows.
        View phone = page(0).getShortcutsAndWidgets().getChildAt(5);
        phone.performLongClick();
        // The shadow window manager lists the views added as windows, so the popup's root can be
        // found among them.
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(launcher.getWindowManager());
        View popup = launcher.mQuickAction.getActionView(101).getRootView();
        assertTrue(windows.getViews().contains(popup));
        // Calling onStop directly stands for leaving the home screen; the popup window is removed
        // with it.
        launcher.onStop();
        assertFalse(windows.getViews().contains(popup));
        phone.performLongClick();
        launcher.mQuickAction.getActionView(101).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("com.example.phone", started.getData().getSchemeSpecificPart());
    }

    @Test
    public void aTapBesideTheQuickActionsClosesThem() {
        page(0).getShortcutsAndWidgets().getChildAt(5).performLongClick();
        // The action views' parent is the area around the actions; a tap there detaches it from
        // the window.
        View actions = (View) launcher.mQuickAction.getActionView(101).getParent();
        actions.performClick();
        assertFalse(actions.isAttachedToWindow());
    }

    /** The home screen's settings choice blurs it and asks which settings (616); coming back takes the blur away. */
    @Test
    public void settingsChoiceBlursTheHomeScreenUntilItReturns() {
        // A long press on the page itself opens the home-screen menu; item 3 is the settings
        // choice.
        page(0).performLongClick();
        android.app.AlertDialog choices = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choices).clickOnItem(3);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(SettingChooseActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(616, request.requestCode);
        // The blur view is set while the settings chooser is in front.
        assertNotNull(launcher.mBlurView);
        SettingChooseActivity choose = Robolectric.buildActivity(SettingChooseActivity.class, request.intent).setup().get();
        ((android.widget.ListView) choose.findViewById(R.id.setting_choose_list)).performItemClick(null, 0, 0);
        assertEquals(LauncherSetting.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());

        // Returning the result for request 616, then a second of looper time, takes the blur away:
        // no LauncherRootBlurView may remain in the drag layer.
        shadowOf(launcher).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (int i = 0; i < launcher.mDragLayer.getChildCount(); i++) {
            assertFalse(launcher.mDragLayer.getChildAt(i) instanceof com.model.creative.launcher.blur.LauncherRootBlurView);
        }
    }

    private CellLayout page(int index) {
        return (CellLayout) launcher.mWorkspace.getPageAt(index);
    }

    /** The first start shows the workspace tutorial; OK fades it out and it is not shown again. */
    @Test
    public void firstRunClingIsDismissedForGood() throws InterruptedException {
        Cling cling = launcher.mWorkspaceCling;
        assertSame(launcher.mDragLayer, cling.getParent());
        // getRawLayoutDirection reads the direction set on the cling itself, not one it inherits.
        assertEquals(View.LAYOUT_DIRECTION_LTR, cling.getRawLayoutDirection());
        cling.mOkButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertNull(cling.getParent());
        // Waits up to 50 rounds of 20 ms of real time, without moving the looper, for the
        // dismissed flag to reach the preferences.
        for (int i = 0; i < 50 && !Launcher.getPrefs(launcher).getBoolean(Cling.WORKSPACE_CLING_DISMISSED, false); i++) {
            Thread.sleep(20);
        }
        assertTrue(Launcher.getPrefs(launcher).getBoolean(Cling.WORKSPACE_CLING_DISMISSED, false));
    }

    /** A widget picked from the system's list is placed on the current page at free cells that fit it, and kept. */
    @Test
    public void pickedWidgetIsPlacedAndSaved() {
        // A provider with a minimum width and height of 1, registered with the shadow widget
        // manager so the system list can offer it.
        android.appwidget.AppWidgetProviderInfo provider = new android.appwidget.AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        provider.minWidth = 1;
        provider.minHeight = 1;
        shadowOf(android.appwidget.AppWidgetManager.getInstance(launcher)).addInstalledProvider(provider);
        page(0).performLongClick();
        // Item 1 of the home-screen menu adds a widget: the launcher allocates an id and starts
        // the pick for result with that id as an extra.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        int id = pick.intent.getIntExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // The id is bound to the provider before the result is delivered back to the launcher.
        shadowOf(android.appwidget.AppWidgetManager.getInstance(launcher)).bindAppWidgetId(id, provider.provider);

        shadowOf(launcher).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        LauncherAppWidgetInfo widget = LauncherModel.sBgDataModel.appWidgets.get(0);
        assertEquals(id, widget.appWidgetId);
        assertSame(page(0).getShortcutsAndWidgets(), widget.hostView.getParent());
        assertArrayEquals(new long[]{1, 0, 2, -100}, TestFavorites.place(launcher, widget.id));
    }

    /**
     * Writes a 1 x 1 opaque red PNG (0xFFFF0000) to the cache dir and returns its file Uri. The
     * album, photo-frame and frame tests feed it as a picked picture, and the frame test checks
     * that the red comes through.
     */
    private Uri photo() throws Exception {
        java.io.File photo = new java.io.File(launcher.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(new int[]{0xFFFF0000}, 1, 1, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    @Test
    public void ownWidgetTakesItsCellsAndIsBuiltAgainOnLoad() {
        com.weather.widget.WorkspaceClocksTest.installClockApp();
        TestFavorites.screen(launcher, 2, 1);
        reload();
        // Page index 1 is screen 2, so the widget is added there; the saved row reads screen 2
        // with spans 4 and 4.
        launcher.mWorkspace.snapToPage(1);
        launcher.addWorkspaceWidget("world_clock");
        try (android.database.Cursor c = launcher.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI, null, "itemType=5", null, null)) {
            c.moveToNext();
            assertEquals("2 4 4", c.getInt(c.getColumnIndexOrThrow("screen")) + " " + c.getInt(c.getColumnIndexOrThrow("spanX"))
                    + " " + c.getInt(c.getColumnIndexOrThrow("spanY")));
        }
        // The second load rebuilds the widget from its row alone.
        reload();
        // The clock, rebuilt at (0,0), covers the cell (3,3).
        assertEquals(app.clockwidget.ClockWidgetIos4x4.class, page(1).getChildAt(3, 3).getClass());
        ((app.clockwidget.ClockWidgetIos4x4) page(1).getChildAt(3, 3)).binding.clockSecond2.performClick();  // a dial opens the clock app
        assertEquals(android.provider.AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void albumWidgetKeepsThePickedPhotos() throws Exception {
        app.widget.MultiImageWidget album = (app.widget.MultiImageWidget) launcher.addWorkspaceWidget("album");
        album.imageView.performClick();
        assertSame(album, launcher.osPhotoWidget);
        // The picture intent the album started is answered with the test photo. The launcher then
        // drops the widget it was waiting for and stores the photo's URI under the album's slot.
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().setData(photo()));
        assertNull(launcher.osPhotoWidget);
        assertEquals(1, launcher.getSharedPrefs().getStringSet("pref_gallery_content_uri_" + album.slot, null).size());
        shadowOf(Looper.getMainLooper()).idle();  // MultiCallback.back: the album shows the saved photo at once
        assertEquals(new java.io.File(album.currentPath).getName(), album.titleView.getText() + ".png");
    }

    /** Runs the picker's loads until the first row (the battery widget) shows its preview, which it returns. */
    private Bitmap firstPreview() {
        PagedViewWidget battery = (PagedViewWidget) launcher.mWidgetsView.getChildAt(0);
        // Runs the main looper one task at a time, up to 20, until the top compound drawable
        // appears; if it never does, the cast below fails.
        for (int i = 0; i < 20 && battery.getCompoundDrawables()[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return ((android.graphics.drawable.BitmapDrawable) battery.getCompoundDrawables()[1]).getBitmap();
    }

    // Launcher$101 (a preview kept, or pooled once the picker closed), Launcher$102 3 (a shown preview's bitmap pooled)
    @Test
    public void thePickerRowsShowTheWidgetsPreviewsWhoseBitmapsServeTheNextOpening() {
        launcher.showWidgetPicker();
        Bitmap preview = firstPreview();
        // The preview was also written to widgetpreviews.db under the component name "battery".
        try (android.database.Cursor c = android.database.sqlite.SQLiteDatabase.openDatabase(launcher.getDatabasePath("widgetpreviews.db").getPath(),
                null, 0).rawQuery("SELECT preview_bitmap FROM shortcut_and_widget_previews WHERE componentName = ?", new String[]{"battery"})) {
            assertTrue(c.moveToNext());
        }
        launcher.mWidgetsDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Copied before reopening, so the check below sees the pool as it was when the picker
        // closed, even if reopening takes bitmaps out of it.
        java.util.HashSet<Bitmap> pooled = new java.util.HashSet<>(launcher.mWidgetPreviewLoader.mUnusedBitmaps);
        assertTrue(pooled.contains(preview));
        launcher.showWidgetPicker();
        // Reopening shows a preview whose bitmap is one of those pooled bitmaps.
        assertTrue(pooled.contains(firstPreview()));
    }

    @Test
    public void photoFrameShowsThePhotoFramedForIt() throws Exception {
        rahmen.RahmenWidget frame = (rahmen.RahmenWidget) launcher.addWorkspaceWidget("photo_frame");
        android.graphics.drawable.Drawable placeholder = frame.getDrawable();
        // A tap starts SelectPhotoHideActivity, which asks for a picture for result. Answering it
        // with the photo makes it start CropPhotoActivity.
        frame.performClick();
        android.app.Activity select = Robolectric.buildActivity(com.model.creative.widget.rahmen.SelectPhotoHideActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new Intent().setData(photo()));
        com.model.creative.widget.rahmen.CropPhotoActivity crop = Robolectric.buildActivity(com.model.creative.widget.rahmen.CropPhotoActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        // Without a visible window the surface gets no layout, so it is given 200 x 200 by hand
        // before btn_setting confirms the crop.
        crop.surfaceView.layout(0, 0, 200, 200);
        crop.findViewById(R.id.btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(placeholder, frame.getDrawable());
    }

    /** A new frame widget's editor: a picture picked, cropped and kept shows in the widget; a tap opens the editor again, Cancel closes it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void frameWidgetShowsThePicturePickedAndCroppedInItsEditor() throws Exception {
        // Adding the widget starts FrameEditActivity at once; tapping its frame view asks for a
        // picture for result.
        FrameWidgetView frame = (FrameWidgetView) launcher.addWorkspaceWidget("frame");
        FrameEditActivity editor = Robolectric.buildActivity(FrameEditActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        editor.frameView.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        com.gallery.imageselector.ImageSelectorActivity selector = Robolectric.buildActivity(com.gallery.imageselector.ImageSelectorActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, selector.panelView.getVisibility());
        // The photo is put straight into the adapter's data. A view holder for position 0 is made,
        // bound and tapped to select it, and the first Button in the window confirms.
        selector.state.images.add(new com.gallery.imageselector.entry.Image(null, photo()));
        androidx.recyclerview.widget.RecyclerView.ViewHolder cell = selector.state.onCreateViewHolder(new android.widget.FrameLayout(selector), 0);
        selector.state.onBindViewHolder(cell, 0);
        cell.itemView.performClick();
        com.ixlevia.widget.ClickActionDispatcherTest.find(selector.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // Each result is passed back by hand. The selection goes to the editor, which then starts
        // NewCropPhotoActivity; its 400 x 400 layout gives the crop a size before crop_confirm.
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        Intent cropping = shadowOf(editor).getNextStartedActivityForResult().intent;
        com.widgetbox.lib.framewidget.NewCropPhotoActivity crop = Robolectric.buildActivity(com.widgetbox.lib.framewidget.NewCropPhotoActivity.class, cropping).setup().get();
        crop.surfaceView.layout(0, 0, 400, 400);
        crop.findViewById(R.id.crop_confirm).performClick();
        shadowOf(editor).receiveResult(cropping, android.app.Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        ((android.view.ViewGroup) editor.binding().topBar).getChildAt(1).performClick();
        // The top bar's second child keeps the picture and finishes the editor, which this waits
        // for before the widget is read.
        StoreTestContent.await(editor::isFinishing);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) frame.getDrawable()).getBitmap();
        // Native graphics mode on this method makes getPixel read real pixels, so the centre of
        // the shown bitmap must be the photo's red.
        assertEquals(0xFFFF0000, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        frame.performClick();
        editor = Robolectric.buildActivity(FrameEditActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((android.view.ViewGroup) editor.binding().topBar).getChildAt(0).performClick();
        // The top bar's first child finishes the reopened editor without saving.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void freeStyleWidgetShowsTheAppsChosenInItsSettings() {
        android.view.ViewGroup widget = (android.view.ViewGroup) launcher.addWorkspaceWidget("free_style");
        // The widget opens its settings for result; the screen is built from a fresh intent that
        // holds only that intent's extras.
        Intent settings = shadowOf(launcher).getNextStartedActivityForResult().intent;
        com.model.creative.widget.freestyle.FreeStyleSettingActivity screen = Robolectric.buildActivity(
                com.model.creative.widget.freestyle.FreeStyleSettingActivity.class, new Intent().putExtras(settings)).setup().get();
        // Music is added to the selection directly, not through the list.
        screen.selectedApps.add(new com.model.creative.widget.freestyle.util.FreeStyleAppInfo("com.example.music/com.example.music.Main"));
        screen.findViewById(R.id.free_style_ok).performClick();
        shadowOf(launcher).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        // After OK and the result, the widget's first child launches Music.
        widget.getChildAt(0).performClick();
        assertEquals("com.example.music", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * A tip shows over the add-app-icon shortcut (on the first start) and, on the next start only, one under the toolbox;
     * tapping the first takes it away, tapping the second opens the toolbox.
     */
    @Test
    public void tipsShowOverTheAddIconAndUnderTheToolbox() {
        View addTip = Launcher.getAddIconTipView(launcher);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) addTip.getLayoutParams();
        assertSame(page(0).getShortcutsAndWidgets(), addTip.getParent());
        // The apps fill the dock and two rows but for two cells, where the add-icon shortcut (column 2) and the toolbox
        // follow; the tip stays on the page of 4 columns.
        assertArrayEquals(new int[]{1, 0, 3, 2}, new int[]{lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan});
        // The flag reads false once the add tip has been shown.
        assertFalse(Launcher.getPrefs(launcher).getBoolean("first_show_add_icon_tip", true));
        addTip.performClick();
        assertNull(addTip.getParent());

        reload();
        // After the reload the add tip is not put back.
        assertNull(Launcher.getAddIconTipView(launcher).getParent());
        View toolboxTip = page(0).findViewById(R.id.toolbox_tip);
        lp = (CellLayout.LayoutParams) toolboxTip.getLayoutParams();
        // Row 2 is the row below the two rows the add tip covered.
        assertArrayEquals(new int[]{1, 2, 3, 1}, new int[]{lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan});
        toolboxTip.performClick();
        assertEquals(com.welrovan.toolboxlib.ToolboxActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A new Launcher built after the toolbox tip was shown gets no toolbox tip.
        Launcher restarted = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Launcher.getToolboxTipView(restarted));
    }

    @Test
    public void theHomeScreenShowsTheWallpaperThrough() {
        // The root view has no background and the window asks for the wallpaper, so the wallpaper
        // shows behind the home screen.
        assertNull(launcher.findViewById(R.id.launcher).getBackground());
        assertTrue((launcher.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
    }

    @Test
    public void tappingTheAddIconTipAwayLeavesTheCellsUnderItTaken() {
        // The date-time widget then lands in row 2: the cells the tip covered in rows 0 and 1 stay
        // taken after the tip is gone.
        Launcher.getAddIconTipView(launcher).performClick();
        View widget = launcher.addWorkspaceWidget("date_time");
        assertEquals(2, ((CellLayout.LayoutParams) widget.getLayoutParams()).cellY);
    }

    /** The add-app-icon shortcut lets the user pick apps (at least one), whose icons go to free cells of its page. */
    @Test
    public void addAppIconShortcutAddsThePickedApps() {
        // Child 6 of page 0 is the add-app-icon shortcut; its tap starts ABCChoseAppsActivity for
        // result.
        page(0).getShortcutsAndWidgets().getChildAt(6).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();

        ABCChoseAppsActivity chooser = Robolectric.buildActivity(ABCChoseAppsActivity.class, pick.intent).setup().get();
        // The content root holds the list as child 0 and the confirm button as child 1. With
        // nothing picked the button leaves the screen open; after position 9 is picked, it
        // finishes the screen.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.ListView list = (android.widget.ListView) root.getChildAt(0);
        root.getChildAt(1).performClick();
        assertFalse(chooser.isFinishing());
        list.performItemClick(null, 9, 9);
        root.getChildAt(1).performClick();
        assertTrue(chooser.isFinishing());

        shadowOf(launcher).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The picked app is the last workspace item, saved on screen 1 at cell (0, 2).
        ItemInfo added = LauncherModel.sBgDataModel.workspaceItems.get(LauncherModel.sBgDataModel.workspaceItems.size() - 1);
        assertEquals(list.getItemAtPosition(9).toString(), added.title.toString());
        assertArrayEquals(new long[]{1, 0, 2, -100}, TestFavorites.place(launcher, added.id));
    }

    /**
     * Clicks a button of the newest dialog, then drains the main looper so the work its handler
     * posted runs.
     */
    private static void clickDialogButton(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyFifthStartAsksForARatingUntilLaterWasPressedThrice() {
        // With 4 starts and 2 "later" presses recorded, building another Launcher makes a fifth
        // start, which asks for a rating.
        launcher.mSharedPrefs.edit().putInt("launcher_starts", 4).putInt("dialog_count", 2).commit();
        Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // button2 is "later" and raises the count to 3. button1 then opens a page whose URI holds
        // "details?id=".
        clickDialogButton(android.R.id.button2);
        assertEquals(3, Launcher.getDialogCount());
        clickDialogButton(android.R.id.button1);
        assertTrue(shadowOf(launcher).getNextStartedActivity().getDataString().contains("details?id="));
        // At 9 starts the next start is the tenth, but after three "later" presses the newest
        // dialog is not showing.
        launcher.mSharedPrefs.edit().putInt("launcher_starts", 9).commit();
        Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rarelyUsedAppsAskForUsageAccess() {
        // Usage access is left at MODE_DEFAULT, not granted. Ticking the tidy dialog's rarely-used
        // box and confirming therefore sends the user to the usage access settings.
        shadowOf(launcher.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                launcher.getPackageName(), AppOpsManager.MODE_DEFAULT);
        launcher.showTidyDialog();
        java.util.ArrayList<View> box = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(box, launcher.getString(R.string.tidy_with_rarely), 1);
        ((android.widget.CheckBox) box.get(0)).setChecked(true);
        clickDialogButton(android.R.id.button1);
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void whileAnotherAppIsHomeAPromptOffersTheHomeAppChoice() {
        // Another app's activity is registered for HOME with priority 1. A Launcher built after
        // that shows a prompt whose positive button opens the home settings.
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setPriority(1);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.maps", "com.example.maps.Main"), home);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        clickDialogButton(android.R.id.button1);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void controlCentreTakesTheBlurAndSendsBluetoothToAppInfo() throws Exception {
        // The overlay permission is granted before the service is set up and opens the control
        // centre.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        OverlayService service = Robolectric.setupService(OverlayService.class);
        service.openControlCenter();
        shadowOf(Looper.getMainLooper()).idle();
        com.welrovan.controlcenter.ControlCenterPanel panel = service.controlCenterPanel;
        // A new wallpaper and its broadcast make the panel's background a BitmapDrawable, which is
        // awaited below.
        android.app.WallpaperManager.getInstance(launcher).setBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        launcher.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_WALLPAPER_CHANGED));
        StoreTestContent.await(() -> panel.panelBackground.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(panel.panelBackground.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        // Child 3 of the panel opens a dialog. Confirming it starts the app details settings from
        // the service and hides the panel.
        panel.getChildAt(3).performClick();
        clickDialogButton(android.R.id.button1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(service).getNextStartedActivity().getAction());
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * "Edit icon" opens the edit-info screen, whose close button leaves the icon as it was; the next time its picked
     * picture is cropped square, and the crop becomes the shortcut's icon once the user confirms it, and is kept.
     */
    @Test
    public void editedIconIsCroppedInEditInfoShownAndKept() throws Exception {
        View phone = page(0).getShortcutsAndWidgets().getChildAt(5);
        // First round: the first child beside pick_pictures closes the screen. The launcher gets
        // RESULT_CANCELED, which consumes the intent editInfo only peeked, and clears mIconEditor.
        com.welrovan.editlib.EditInfoActivity info = editInfo(phone).get();
        ((android.view.ViewGroup) info.findViewById(R.id.pick_pictures).getParent()).getChildAt(0).performClick();
        assertTrue(info.isFinishing());
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        assertNull(launcher.mIconEditor);

        org.robolectric.android.controller.ActivityController<com.welrovan.editlib.EditInfoActivity> screen = editInfo(phone);
        info = screen.get();
        // Second round: the edit intent is taken now and answered once the screen finishes.
        Intent edit = shadowOf(launcher).getNextStartedActivityForResult().intent;
        info.findViewById(R.id.pick_pictures).performClick();
        // The picture picker returns a content URI, so the screen starts the crop action with
        // outputX sized by R.dimen.edit_info_crop_size.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/picture/1")));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(info.getResources().getDimensionPixelSize(R.dimen.edit_info_crop_size), crop.intent.getIntExtra("outputX", 0));
        // The activity is recreated before the crop result, so the result must reach the new
        // instance. The 64 x 64 bitmap in "data" is saved under the image dir with a "launcher_"
        // name, and the screen finishes.
        info = screen.recreate().get();  // the screen turned while the crop app was in front
        shadowOf(info).receiveResult(crop.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        assertTrue(info.isFinishing());
        assertTrue(info.imagePath.startsWith(com.welrovan.editlib.EditInfoActivity.getImageDir() + "/launcher_"));
        shadowOf(launcher).receiveResult(edit, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button confirms the new icon, and draining the looper applies it
        // to the shortcut.
        shadowOf(Looper.getMainLooper()).idle();

        ShortcutInfo item = (ShortcutInfo) phone.getTag();
        assertTrue(((android.widget.TextView) phone).getCompoundDrawables()[1] instanceof android.graphics.drawable.BitmapDrawable);
        assertNull(launcher.mIconEditor);
        // A reload proves the custom icon was saved, not only shown.
        reload();
        assertNotNull(((ShortcutInfo) LauncherModel.sBgDataModel.itemsIdMap.get(item.id)).customIcon);
    }

    /**
     * Long-presses the icon and picks the edit-icon action. The started intent is peeked, not
     * taken, so the caller can still take it with getNextStartedActivityForResult.
     */
    private org.robolectric.android.controller.ActivityController<com.welrovan.editlib.EditInfoActivity> editInfo(View icon) {
        icon.performLongClick();
        launcher.mQuickAction.getActionView(Launcher.ACTION_EDIT_ICON).performClick();
        Intent edit = shadowOf(launcher).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(com.welrovan.editlib.EditInfoActivity.class, edit).setup();
    }

    /** Confirming the folder dialog removes the open folder and its shortcuts from the home screen. */
    @Test
    public void confirmedFolderDialogRemovesTheFolder() {
        TestFavorites.item(launcher, 40, "Folder", 2, -100, 1, 3, 3, 1);
        TestFavorites.item(launcher, 41, "Contacts", 0, 40, 0, 0, 0, 1);
        reload();
        FolderIcon folder = launcher.mWorkspace.getFolderIconForId(40);
        // A long press on this folder icon brings up the dialog; its positive button removes
        // folder 40 together with its shortcut 41.
        folder.performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.mOpenFolder);
        assertNull(folder.getParent());
        assertNull(TestFavorites.place(launcher, 40));
        assertNull(TestFavorites.place(launcher, 41));
    }
}
