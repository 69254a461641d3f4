package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Brings the workspace up to date after packages were installed (their apps get the first free cells), changed
 * (their icons are reloaded) or removed (their shortcuts are deleted), and tells the home screen.
 */
final class LauncherModel$PackageUpdatedTask implements Runnable {

    static final int OP_ADD = 1;
    static final int OP_UPDATE = 2;
    static final int OP_REMOVE = 3;

    final LauncherModel this$0;
    final int mOp;
    final String[] mPackages;

    LauncherModel$PackageUpdatedTask(LauncherModel model, int op, String[] packages) {
        this$0 = model;
        mOp = op;
        mPackages = packages;
    }

    @Override
    public void run() {
        LauncherModel model = this$0;
        LauncherModel$Callbacks callbacks = model.callbacks();
        List<String> packages = Arrays.asList(mPackages);
        for (String packageName : mPackages) {
            model.mIconCache.removeIconsForPackage(packageName);
        }
        ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
        synchronized (LauncherModel.sBgDataModel) {
            for (ItemInfo item : LauncherModel.sBgDataModel.itemsIdMap.values()) {
                if (item instanceof ShortcutInfo && packages.contains(((ShortcutInfo) item).getPackageName())) {
                    shortcuts.add((ShortcutInfo) item);
                }
            }
        }
        if (mOp == OP_REMOVE) {
            for (ShortcutInfo item : shortcuts) {
                LauncherModel.deleteItemFromDatabase(model.mContext, item);
            }
            if (callbacks instanceof Launcher) {
                model.mHandler.post(new Launcher$106((Launcher) callbacks, new ArrayList<>(packages), shortcuts, true));
            }
        } else if (mOp == OP_UPDATE) {
            if (callbacks instanceof Launcher) {
                model.mHandler.post(new Launcher$105((Launcher) callbacks, shortcuts, 0));
                model.mHandler.post(new Launcher$102(2, this, callbacks));
            }
        } else {
            addApps(model, callbacks, shortcuts);
        }
    }

    private void addApps(LauncherModel model, LauncherModel$Callbacks callbacks, ArrayList<ShortcutInfo> existing) {
        ArrayList<AppInfo> added = new ArrayList<>();
        ArrayList<ItemInfo> addAnimated = new ArrayList<>();
        ArrayList<Long> newScreens = new ArrayList<>();
        DeviceProfile grid = new DeviceProfile(model.mContext);
        for (String packageName : mPackages) {
            for (ResolveInfo ri : AllAppsList.findActivitiesForPackage(model.mContext, packageName)) {
                ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                boolean present = false;
                for (ShortcutInfo item : existing) {
                    present |= item.intent != null && cn.equals(item.intent.getComponent());
                }
                if (present) {
                    continue;
                }
                AppInfo app = new AppInfo(cn, ri.loadLabel(model.mContext.getPackageManager()));
                added.add(app);
                ShortcutInfo shortcut = new ShortcutInfo(app);
                long[] place = findSpace(model, grid, newScreens);
                LauncherModel.addItemToDatabase(model.mContext, shortcut, LauncherSettings$Favorites.CONTAINER_DESKTOP,
                        place[0], (int) place[1], (int) place[2]);
                addAnimated.add(shortcut);
            }
        }
        if (!added.isEmpty() && callbacks != null) {
            model.mHandler.post(() -> callbacks.bindAppsAdded(newScreens, new ArrayList<>(), addAnimated, added));
        }
    }

    /** The first free cell, page by page; a new page at the end when all are full. */
    private static long[] findSpace(LauncherModel model, DeviceProfile grid, ArrayList<Long> newScreens) {
        ArrayList<Long> screens = LauncherModel.sBgDataModel.workspaceScreens;
        for (long screenId : screens) {
            boolean[][] occupied = new boolean[grid.numColumns][grid.numRows];
            ArrayList<ItemInfo> placed = new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems);
            placed.addAll(LauncherModel.sBgDataModel.appWidgets);
            for (ItemInfo item : placed) {
                if (item.container != LauncherSettings$Favorites.CONTAINER_DESKTOP || item.screenId != screenId) {
                    continue;
                }
                for (int x = item.cellX; x < item.cellX + item.spanX && x < grid.numColumns; x++) {
                    for (int y = item.cellY; y < item.cellY + item.spanY && y < grid.numRows; y++) {
                        if (x >= 0 && y >= 0) {
                            occupied[x][y] = true;
                        }
                    }
                }
            }
            for (int y = 0; y < grid.numRows; y++) {
                for (int x = 0; x < grid.numColumns; x++) {
                    if (!occupied[x][y]) {
                        return new long[]{screenId, x, y};
                    }
                }
            }
        }
        long screenId = LauncherAppState.getLauncherProvider().generateNewId(LauncherSettings$WorkspaceScreens.TABLE_NAME);
        ContentValues values = new ContentValues();
        values.put(LauncherSettings$WorkspaceScreens._ID, screenId);
        values.put(LauncherSettings$WorkspaceScreens.SCREEN_RANK, screens.size());
        model.mContext.getContentResolver().insert(LauncherSettings$WorkspaceScreens.CONTENT_URI, values);
        screens.add(screenId);
        newScreens.add(screenId);
        return new long[]{screenId, 0, 0};
    }
}
