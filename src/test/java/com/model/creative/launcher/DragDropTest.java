/*
 * Simulates touches through the launcher's dispatchTouchEvent to long-press, drag and drop icons
 * on the home screen, inside folders and from the app drawer. It then checks where each item is
 * stored through TestFavorites.place. Helpers turn a cell into window coordinates, hold a press
 * for a second to start the drag, and move and release. Each touch idles the main looper so the
 * drag's posted work runs. Setup marks the terms, cling and teaching tip as done and taps away the
 * add-icon tip so touches reach the workspace. Tests that turn a page wait on the launcher's own
 * delay constants.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Icons held by a long press and moved, by touches on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DragDropTest {

    private Launcher launcher;

    @Before
    public void startLauncher() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        // Written with commit before the launcher is built, so the first-start screens are already
        // marked as seen when it reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pref_terms_accepted", true)
                .putBoolean(Cling.WORKSPACE_CLING_DISMISSED, true).putBoolean("pref_teaching_shown", true).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        // The first start's tip over the add-icon shortcut and the icons beside it is tapped away.
        Launcher.getAddIconTipView(launcher).performClick();
    }

    private void reload() {
        launcher.mModel.startLoader();
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void touch(android.app.Activity activity, int action, int[] p) {
        // The event has down and event time 0 and window coordinates, because it is dispatched at
        // the activity rather than at a view.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
        // Idles after each event so the work it posts has run before the next touch.
        idle(0);
    }

    /** Where in the window the cell of the shown page (or of a folder's page) has its centre. */
    private static int[] cell(CellLayout layout, int x, int y) {
        View items = layout.getShortcutsAndWidgets();
        int[] p = new int[2];
        items.getLocationInWindow(p);
        // The centre of a cell is (2x+1)/2 cell widths from the left edge, the same for rows; e.g.
        // a 400 px wide area with 4 columns and x = 1 gives 3 * 400 / 4 / 2 = 150 px, as the
        // multiplication happens before the divisions.
        return new int[]{p[0] + (2 * x + 1) * items.getWidth() / layout.getCountX() / 2, p[1] + (2 * y + 1) * items.getHeight() / layout.getCountY() / 2};
    }

    private CellLayout page() {
        // The page the workspace is currently showing, so cells are counted on the page the user
        // sees.
        return (CellLayout) launcher.mWorkspace.getPageAt(launcher.mWorkspace.getCurrentPage());
    }

    /** A long press on the point. */
    private void press(int[] p) {
        touch(launcher, MotionEvent.ACTION_DOWN, p);
        // Holding for 1000 ms lets the long-press timeout pass while the finger stays down, which
        // starts the drag.
        idle(1000);
    }

    /** The finger moves to the point and lets go there. */
    private void drop(int[] p) {
        touch(launcher, MotionEvent.ACTION_MOVE, p);
        touch(launcher, MotionEvent.ACTION_UP, p);
    }

    private long id(String title) {
        // Takes the first model item whose title matches; get() throws if no item has that title.
        return LauncherModel.sBgDataModel.itemsIdMap.values().stream().filter(i -> title.contentEquals(i.title)).findFirst().get().id;
    }

    // Phone is at (1,1) of the first page, Music at (0,1).
    @Test
    public void iconDroppedOnAFreeCellMovesThereAndIsSaved() {
        press(cell(page(), 1, 1));
        touch(launcher, MotionEvent.ACTION_MOVE, cell(page(), 2, 3));
        idle(300);
        // The drag view has grown in, and the free cell is outlined.
        assertEquals(1.1f, launcher.mDragLayer.mDragObject.dragView.getScaleX(), 0f);
        assertEquals(1f, launcher.mDragLayer.mOutline.getAlpha(), 0f);
        touch(launcher, MotionEvent.ACTION_UP, cell(page(), 2, 3));
        // Phone's stored row now gives cell 2,3 and keeps the -100 container that top-level items
        // in these tests have.
        assertArrayEquals(new long[]{1, 2, 3, -100}, TestFavorites.place(launcher, id("Phone")));
        // The cell Phone came from is empty after the move.
        assertNull(page().getChildAt(1, 1));
    }

    @Test
    public void iconHeldAtTheEdgeGoesToTheNextPage() {
        // Adds a second screen so that there is a page to move to; reload makes it appear.
        TestFavorites.screen(launcher, 2, 1);
        reload();
        press(cell(page(), 1, 1));
        int[] layer = new int[2];
        launcher.mDragLayer.getLocationInWindow(layer);
        // The finger moves to 2 px inside the drag layer's right edge at the same height, and
        // after PAGE_TURN_DELAY the workspace has turned to the next page.
        touch(launcher, MotionEvent.ACTION_MOVE, new int[]{layer[0] + launcher.mDragLayer.getWidth() - 2, cell(page(), 1, 1)[1]});
        idle(DragLayer.PAGE_TURN_DELAY);
        assertEquals(1, launcher.mWorkspace.getCurrentPage());
        drop(cell(page(), 2, 2));
        assertArrayEquals(new long[]{2, 2, 2, -100}, TestFavorites.place(launcher, id("Phone")));
    }

    @Test
    public void iconDroppedOnAnotherMakesAFolderOfBoth() {
        press(cell(page(), 1, 1));
        touch(launcher, MotionEvent.ACTION_MOVE, cell(page(), 0, 1));
        // While the icon hovers over Music, the drag layer and the page share one folder preview;
        // the drop clears it.
        assertSame(launcher.mDragLayer.mFolderPreview, page().mFolderPreview);
        touch(launcher, MotionEvent.ACTION_UP, cell(page(), 0, 1));
        assertNull(page().mFolderPreview);
        FolderIcon icon = (FolderIcon) page().getChildAt(0, 1);
        // The new folder takes the default title "Folder" and holds the target icon Music first
        // and the dropped Phone second.
        assertEquals("Folder", icon.mTitle.getText().toString());
        assertArrayEquals(new long[]{0, 0, 0, icon.mInfo.id}, TestFavorites.place(launcher, id("Music")));
        assertArrayEquals(new long[]{0, 1, 0, icon.mInfo.id}, TestFavorites.place(launcher, id("Phone")));
    }

    @Test
    public void iconDroppedOnAFolderJoinsIt() {
        // The folder sits under cell 2,3, the target of this drag.
        FolderIcon icon = folderOf(1);
        press(cell(page(), 1, 1));
        touch(launcher, MotionEvent.ACTION_MOVE, cell(page(), 2, 3));
        idle(200);
        // Hovering over the folder hides its preview background; it shows again after the drop,
        // and the folder then holds two items.
        assertEquals(View.INVISIBLE, icon.mPreviewBackground.getVisibility());
        touch(launcher, MotionEvent.ACTION_UP, cell(page(), 2, 3));
        assertEquals(View.VISIBLE, icon.mPreviewBackground.getVisibility());
        assertEquals(2, icon.mInfo.contents.size());
        assertArrayEquals(new long[]{0, 1, 0, 70}, TestFavorites.place(launcher, id("Phone")));
    }

    private FolderIcon folderOf(int items) {
        TestFavorites.item(launcher, 70, "Tools", 2, -100, 1, 2, 3, 1);
        for (int i = 0; i < items; i++) {
            // Items 80, 81 and onward go into folder 70 three per row by i % 3 and i / 3; e.g. i =
            // 4 gives column 1, row 1.
            TestFavorites.item(launcher, 80 + i, "App " + i, 0, 70, 0, i % 3, i / 3, 1);
        }
        reload();
        return launcher.mWorkspace.getFolderIconForId(70);
    }

    private Folder openFolderOf(int items) {
        folderOf(items).performClick();
        idle(500);
        // The folder opened by the click, read after 500 ms so its opening has finished.
        return launcher.mOpenFolder;
    }

    @Test
    public void itemHeldAtItsFoldersEdgeGoesToTheNextPageAndTakesThePlaceItIsDroppedOn() {
        // Twelve items give the folder a second page, which the move below needs.
        Folder folder = openFolderOf(12);
        press(cell((CellLayout) folder.mFolderPagedView.getPageAt(0), 0, 0));
        int[] edge = new int[2];
        folder.getLocationInWindow(edge);
        // The finger moves to 2 px inside the folder's right edge at half its height, and after
        // SCROLL_HINT_DURATION the folder has scrolled to its next page.
        touch(launcher, MotionEvent.ACTION_MOVE, new int[]{edge[0] + folder.getWidth() - 2, edge[1] + folder.getHeight() / 2});
        idle(Folder.SCROLL_HINT_DURATION);
        assertEquals(1, folder.mFolderPagedView.getCurrentPage());
        drop(cell((CellLayout) folder.mFolderPagedView.getPageAt(1), 1, 0));
        assertArrayEquals(new long[]{0, 1, 3, 70}, TestFavorites.place(launcher, 80));
        // The others close the gap: 81, which was second, now has the first place.
        assertArrayEquals(new long[]{0, 0, 0, 70}, TestFavorites.place(launcher, 81));
    }

    @Test
    public void itemDraggedOutOfItsFolderLeavesIt() {
        Folder folder = openFolderOf(2);
        press(cell((CellLayout) folder.mFolderPagedView.getPageAt(0), 1, 0));
        // Moving near the top of the drag layer, outside the folder, closes the folder within 500
        // ms, so the drop lands on the page beneath.
        touch(launcher, MotionEvent.ACTION_MOVE, new int[]{launcher.mDragLayer.getWidth() / 2, 2});
        idle(500);
        assertNull(folder.getParent());
        drop(cell(page(), 3, 3));
        assertArrayEquals(new long[]{1, 3, 3, -100}, TestFavorites.place(launcher, 81));
        // Folder 70 now holds only the item that stayed behind.
        assertEquals(1, LauncherModel.sBgDataModel.folders.get(70L).contents.size());
    }

    @Test
    public void appDraggedOutOfTheDrawerIsDroppedOnTheHomeScreen() {
        launcher.showAllApps(false, false);
        idle(500);
        // The first icon of the drawer's first page; its component is recorded to compare with
        // what lands on the page.
        View held = ((CellLayout) launcher.mAppsCustomizeTabHost.mAppsCustomizePane.getPageAt(0)).getShortcutsAndWidgets().getChildAt(0);
        String app = ((ShortcutInfo) held.getTag()).intent.getComponent().flattenToString();
        int[] p = new int[2];
        held.getLocationInWindow(p);
        press(new int[]{p[0] + held.getWidth() / 2, p[1] + held.getHeight() / 2});
        touch(launcher, MotionEvent.ACTION_MOVE, new int[]{p[0] + 80, p[1] + 80});
        // Once the held app has moved 80 px the drawer is hidden, so the drop lands on the
        // workspace.
        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        drop(cell(page(), 2, 3));
        ShortcutInfo dropped = (ShortcutInfo) page().getChildAt(2, 3).getTag();
        assertEquals(app, dropped.intent.getComponent().flattenToString());
        assertArrayEquals(new long[]{1, 2, 3, -100}, TestFavorites.place(launcher, dropped.id));
    }

    @Test
    public void lockedDesktopKeepsIconsWhereTheyAreButShowsTheirActions() {
        // With the desktop locked, the press and drop show the icon's quick-action view with id
        // 101, and Phone stays in its cell.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_desktop_lock_desktop", true).commit();
        press(cell(page(), 1, 1));
        drop(cell(page(), 2, 3));
        assertTrue(launcher.mQuickAction.getActionView(101).isAttachedToWindow());
        assertArrayEquals(new long[]{1, 1, 1, -100}, TestFavorites.place(launcher, id("Phone")));
    }
}
