/*
 * Opens and works a folder built in startLauncherWithFolder: folder 70 on the workspace, filled
 * with twelve app records whose container is the folder's id. Most tests tap the icon through
 * openFolder and advance the main looper so the open animation ends. They then check the open
 * folder, its paged view or the saved record. The locate tests instead reach the folder through
 * Launcher.positioningApp or an icon's quick action.
 */
package com.model.creative.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A folder of twelve apps (two pages) on the home screen: opening, paging while dragging, renaming, locating. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    private Launcher launcher;
    private FolderIcon icon;

    @Before
    public void startLauncherWithFolder() {
        LauncherTestApps.install(RuntimeEnvironment.getApplication());
        // visible() attaches the window so the folder gets a real width and height, which the drag
        // test uses to aim at the right edge.
        launcher = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        TestFavorites.item(launcher, 70, "Tools", 2, -100, 1, 2, 3, 1);
        for (int i = 0; i < 12; i++) {
            // Ids run from 80 to 91. The last two reuse the first two labels with " 2" added, e.g.
            // i = 11 gives LABELS[1] + " 2". Cells run three per row, so i = 10 sits at (1, 3).
            TestFavorites.item(launcher, 80 + i, LauncherTestApps.LABELS[i % 10] + (i < 10 ? "" : " 2"), 0, 70, 0, i % 3, i / 3, 1);
        }
        launcher.mModel.startLoader();
        shadowOf(Looper.getMainLooper()).idle();
        icon = launcher.mWorkspace.getFolderIconForId(70);
    }

    private Folder openFolder() {
        icon.performClick();
        // 500 ms of looper time lets the opening finish before launcher.mOpenFolder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return launcher.mOpenFolder;
    }

    @Test
    public void tapOpensTheFolderOnTheDragLayerAndBackClosesIt() {
        Folder folder = openFolder();
        assertSame(launcher.mDragLayer, folder.getParent());
        assertEquals(2, folder.mFolderPagedView.getPageCount());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, folder.mFolderPagedView.getImportantForAccessibility());
        assertEquals(View.INVISIBLE, icon.getVisibility());

        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(folder.getParent());
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void dragHeldAtTheRightEdgeTurnsThePage() {
        Folder folder = openFolder();
        // A point 2 px inside the folder's right edge, at half its height.
        folder.onDragOver(new DropTarget$DragObject(folder.getWidth() - 2, folder.getHeight() / 2, null));
        assertEquals(0, folder.mFolderPagedView.getCurrentPage());
        // The page turns only after SCROLL_HINT_DURATION of looper time while the drag holds at
        // the edge; the turn also clears the paged view's translation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Folder.SCROLL_HINT_DURATION));
        assertEquals(1, folder.mFolderPagedView.getCurrentPage());
        assertEquals(-1, folder.mScrollHintDir);
        assertEquals(0f, folder.mFolderPagedView.getTranslationX(), 0f);
    }

    @Test
    public void renamedFolderKeepsItsNameAfterBack() {
        Folder folder = openFolder();
        folder.mFolderName.performClick();
        folder.mFolderName.setText("Work");
        // The back key before the IME ends the edit, which writes the title both to the favorites
        // row and to the icon's label.
        folder.mFolderName.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI, null, "_id=70", null, null)) {
            c.moveToNext();
            assertEquals("Work", c.getString(c.getColumnIndexOrThrow("title")));
        }
        assertEquals("Work", icon.mTitle.getText().toString());
        folder.mFolderName.performClick();
        // A name made of only a space is refused: the label keeps "Work".
        folder.mFolderName.setText(" ");
        folder.doneEditingFolderName();
        assertEquals("Work", icon.mTitle.getText().toString());
    }

    @Test
    public void locatingAnAppInAFolderOpensItAtTheAppsPage() {
        // Index 10 in the folder's contents, which the test expects to show on the second page,
        // index 1.
        ShortcutInfo eleventh = LauncherModel.sBgDataModel.folders.get(70L).contents.get(10);
        launcher.positioningApp(false, eleventh.toComponentKey());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertSame(icon.mFolder, launcher.mOpenFolder);
        assertEquals(1, icon.mFolder.mFolderPagedView.getCurrentPage());
    }

    // A folder saved before the icon holds the same app.
    @Test
    public void locatingFromAnIconShowsThatIcon() {
        // Item 92 sits in folder 70 and item 95 on workspace screen 1, both titled "Notes".
        // Clicking the quick action with id 118 on 95's long-press menu must leave no folder open.
        TestFavorites.item(launcher, 92, "Notes", 0, 70, 0, 0, 4, 1);
        TestFavorites.item(launcher, 95, "Notes", 0, -100, 1, 3, 4, 1);
        launcher.mModel.startLoader();
        View notes = launcher.mWorkspace.getViewForTag(LauncherModel.sBgDataModel.itemsIdMap.get(95L));
        notes.performLongClick();
        launcher.mQuickAction.getActionView(118).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(launcher.mOpenFolder);
    }
}
