/*
 * Finds every shortcut, on the workspace or inside a folder, whose component key equals the given
 * key, and deletes all but one of them from the view and the database. Matches go into a TreeMap
 * ordered by ItemComparator(0). Each match maps to its owning folder, or to null for a workspace
 * item.
 */
package com.model.creative.launcher;

import android.view.View;

import com.model.creative.launcher.util.ComponentKey;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import common.FileUtil2;

public final class RemoveShortcutRunnable implements Runnable {
    public final ComponentKey key;
    public final Launcher launcher;

    public RemoveShortcutRunnable(Launcher launcher, ComponentKey key) {
        this.launcher = launcher;
        this.key = key;
    }

    @Override
    public final void run() {
        launcher.getClass();
        // Keys that the comparator ranks equal share one entry, so such shortcuts count once.
        TreeMap<ShortcutInfo, FolderInfo> treeMap = new TreeMap<>(new ItemComparator(0));
        // Iterates a copy of the model's workspace item list.
        for (ItemInfo itemInfo : new ArrayList<ItemInfo>(LauncherModel.sBgDataModel.workspaceItems)) {
            if ((itemInfo instanceof ShortcutInfo) && this.key.equals(itemInfo.toComponentKey())) {
                treeMap.put((ShortcutInfo) itemInfo, null);
            }
            if (itemInfo instanceof FolderInfo) {
                FolderInfo folderInfo = (FolderInfo) itemInfo;
                if (folderInfo.contents.size() != 0) {
                    for (ShortcutInfo shortcutInfo : folderInfo.contents) {
                        if (this.key.equals(shortcutInfo.toComponentKey())) {
                            treeMap.put(shortcutInfo, folderInfo);
                        }
                    }
                }
            }
        }
        // Keep the last matching shortcut and remove the other duplicates
        if (FileUtil2.hasEntries(treeMap) && treeMap.size() > 1) {
            // For example, with three matches the last one by the comparator stays and the other
            // two are removed.
            treeMap.remove(treeMap.lastKey());
            for (Map.Entry<ShortcutInfo, FolderInfo> entry : treeMap.entrySet()) {
                ShortcutInfo shortcut = entry.getKey();
                FolderInfo folder = entry.getValue();
                if (folder != null) {
                    folder.remove(shortcut, false);
                } else {
                    View viewForTag = launcher.mWorkspace.getViewForTag(shortcut);
                    if (viewForTag == null) {
                        // A workspace shortcut with no view is skipped, so its database row is not
                        // deleted either.
                        continue;
                    }
                    launcher.mWorkspace.removeWorkspaceItem(viewForTag);
                }
                LauncherModel.deleteItemFromDatabase(launcher, shortcut);
            }
        }
    }
}
