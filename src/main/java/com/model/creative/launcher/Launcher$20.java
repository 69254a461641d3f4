package com.model.creative.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Process;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs one of four launcher tasks, picked by action. Action 0 reports the kill and ends the
 * process, and 1 recreates the activity. Action 2 tidies the workspace in the favorites database
 * and then ends the process. Any other value blurs the workspace and opens SettingChooseActivity
 * for a result. The tidy pass rewrites only database rows and moves no views, and the process is
 * killed right after it.
 */
final class Launcher$20 implements Runnable {
    public final int action;
    final Launcher launcher;

    public Launcher$20(Launcher launcher, int action) {
        this.action = action;
        this.launcher = launcher;
    }

    public final void run() {
        Launcher launcher = this.launcher;
        switch(this.action) {
            case 0: {
                MobclickAgent.onKillProcess(launcher.getApplicationContext());
                Process.killProcess(Process.myPid());
                return;
            }
            case 1: {
                launcher.recreate();
                return;
            }
            case 2: {
                // Tidy up: folders first, then the remaining items, laid out from the second page on.
                Uri uri = LauncherSettings$Favorites.CONTENT_URI_NO_NOTIFICATION;
                ContentResolver resolver = launcher.getContentResolver();
                // Items on this page are left in place; tidying fills pages from index 1 on.
                long firstScreenId = launcher.mWorkspace.getScreenIdForPageIndex(0);
                int columns = ((int)launcher.getDeviceProfile().numColumns);
                int rows = ((int)launcher.getDeviceProfile().numRows);
                Launcher.prepareTidyIcons(launcher);
                ArrayList workspaceItems = LauncherModel.sBgDataModel.workspaceItems;
                // Copied so entries can be removed while walking it, without changing the model's
                // shared list.
                ArrayList items = new ArrayList(workspaceItems);
                ArrayList folders = new ArrayList();
                // Walks backwards, so removing the current entry does not shift the entries still
                // to visit.
                for(int i = items.size() - 1; i >= 0; --i) {
                    ItemInfo info = (ItemInfo)items.get(i);
                    // Items on the first page or in the hotseat (-101) stay where they are.
                    if(info.screenId != firstScreenId && info.container != -101L) {
                        if(!(info instanceof FolderInfo)) {
                            continue;
                        }

                        folders.add(info);
                    }

                    // Reached for folders, which now live in their own list, and for first-page or
                    // hotseat items, which are left out. What stays in items is every non-folder
                    // item off the first page.
                    items.remove(info);
                }

                // Folders are sorted by the app-name comparator and placed before all other items.
                Collections.sort(folders, LauncherModel.getAppNameComparator());
                long screenId = launcher.mWorkspace.getScreenIdForPageIndex(1);
                // position counts cells row by row across the current page. It carries over into
                // the items loop, so items start right after the last folder.
                int position = 0;
                int folderIndex = 0;
                while(folderIndex < folders.size()) {
                    ItemInfo info = (ItemInfo)folders.get(folderIndex);
                    int cellX;
                    int cellY;
                    Cursor cursor;
                    while(true) {
                        // When the page is full, a screen row is inserted with id screenId + 1 and
                        // rank screenId, and filling restarts at cell 0. With 4 columns and 5
                        // rows, position 20 opens the next page.
                        if(position >= columns * rows) {
                            ContentValues screenValues = new ContentValues();
                            long newScreenId = screenId + 1L;
                            screenValues.put("_id", Long.valueOf(newScreenId));
                            screenValues.put("screenRank", Long.valueOf(screenId));
                            resolver.insert(LauncherSettings$WorkspaceScreens.CONTENT_URI, screenValues);
                            screenId = newScreenId;
                            position = 0;
                        }

                        // With 4 columns, position 6 gives cellX 2 and cellY 1.
                        cellX = position % columns;
                        cellY = position / columns;
                        // Matches a row in this column whose vertical span covers this cell, that
                        // is cellY <= y and cellY > y - spanY. A row at cellY 0 with spanY 2
                        // matches y 0 and y 1. Only rows whose cellX equals this column are
                        // matched.
                        cursor = resolver.query(uri, null, "screen= ? and cellX = ? and cellY <= ? and cellY > ? - spanY", new String[]{String.valueOf(screenId), String.valueOf(cellX), String.valueOf(cellY), String.valueOf(cellY)}, null);
                        // A cell holding itemType 5, or covered by its rows below, is stepped over
                        // by its spanX. An empty cell, or a cell holding any other type, takes the folder.
                        if(!cursor.moveToNext() || cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != 5) {
                            break;
                        }

                        // Skips ahead by the blocker's spanX. If position then passes the page's
                        // cell count, the page check at the top of the loop opens a new page.
                        position += cursor.getInt(cursor.getColumnIndexOrThrow("spanX"));
                        cursor.close();
                    }

                    ContentValues values = new ContentValues();
                    values.put("screen", Long.valueOf(screenId));
                    values.put("cellX", Integer.valueOf(cellX));
                    values.put("cellY", Integer.valueOf(cellY));
                    // Only screen and cell are written, so the folder keeps its container and
                    // spans.
                    resolver.update(uri, values, "_id= ?", new String[]{String.valueOf(info.id)});
                    // Closes the cursor that the break left open.
                    cursor.close();
                    ++folderIndex;
                    ++position;
                }

                if(items.size() > 0) {
                    Collections.sort(items, LauncherModel.getAppNameComparator());
                    int itemIndex = 0;
                    while(itemIndex < items.size()) {
                        ItemInfo info = (ItemInfo)items.get(itemIndex);
                        long targetScreenId;
                        int cellX;
                        int cellY;
                        Cursor cursor;
                        while(true) {
                            // Same page rollover as the folder loop. Here the new id is held in
                            // targetScreenId and copied back to screenId after a blocked cell or a
                            // placed item.
                            if(position >= columns * rows) {
                                ContentValues screenValues = new ContentValues();
                                targetScreenId = screenId + 1L;
                                screenValues.put("_id", Long.valueOf(targetScreenId));
                                screenValues.put("screenRank", Long.valueOf(screenId));
                                resolver.insert(LauncherSettings$WorkspaceScreens.CONTENT_URI, screenValues);
                                position = 0;
                            }
                            else {
                                targetScreenId = screenId;
                            }

                            cellX = position % columns;
                            cellY = position / columns;
                            cursor = resolver.query(uri, null, "screen= ? and cellX = ? and cellY <= ? and cellY > ? - spanY", new String[]{String.valueOf(targetScreenId), String.valueOf(cellX), String.valueOf(cellY), String.valueOf(cellY)}, null);
                            // Cells holding (or covered by the rows of) itemType 5, 2, -4 or -2 are
                            // stepped over by their spanX. An empty cell, or any other type, receives the item.
                            if(!cursor.moveToNext() || cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != 5
                                    && cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != 2
                                    && cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != -4
                                    && cursor.getInt(cursor.getColumnIndexOrThrow("itemType")) != -2) {
                                break;
                            }

                            position += cursor.getInt(cursor.getColumnIndexOrThrow("spanX"));
                            cursor.close();
                            screenId = targetScreenId;
                        }

                        ContentValues values = new ContentValues();
                        values.put("screen", Long.valueOf(targetScreenId));
                        values.put("cellX", Integer.valueOf(cellX));
                        values.put("cellY", Integer.valueOf(cellY));
                        long container = info.container;
                        // container is written only when it is nonzero; a zero container is left
                        // as stored.
                        if(container != 0L) {
                            values.put("container", Long.valueOf(container));
                        }

                        resolver.update(uri, values, "_id= ?", new String[]{String.valueOf(info.id)});
                        cursor.close();
                        ++position;
                        ++itemIndex;
                        screenId = targetScreenId;
                    }
                }

                // Reached whether or not any non-folder items were left to place.
                MobclickAgent.onKillProcess(launcher);
                Process.killProcess(Process.myPid());
                return;
            }
            default: {
                launcher.addBlurWorkspace(0);
                Intent intent = new Intent(launcher, SettingChooseActivity.class);
                BitmapDrawable backgroundIconBelow = Launcher.sBackgroundIconBelow;
                // Request code 616 identifies this result when SettingChooseActivity returns.
                launcher.startActivityForResult(intent, 616);
                return;
            }
        }
    }
}
