/*
 * Keeps the workspace in the static sBgDataModel, which every LauncherModel and the static helpers
 * share and which the helpers below change while holding its lock. startLoader refills it from the
 * screens and favorites tables, reloads the installed apps and then, if a Callbacks object is
 * still held, binds screens, items and widgets on the calling thread. The static database helpers
 * write a row through the content resolver and then mirror that change in sBgDataModel, so a
 * direct database write would leave the model out of step until the next load. As a broadcast
 * receiver it stores theme choices and rebinds, or turns a package broadcast into a
 * PackageUpdatedTask that runs at once and posts its home-screen calls to the main thread.
 */
package com.model.creative.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import com.model.creative.launcher.hideapps.App;
import com.model.creative.launcher.setting.data.SettingData;

/**
 * Loads the workspace from the launcher's database, keeps it in sBgDataModel, binds it to the home screen through
 * its callbacks and writes each change of an item back. It also hears of installed, changed and removed packages.
 */
public class LauncherModel extends BroadcastReceiver {

    /** Everything the workspace holds, as loaded from the database. */
    public static class BgDataModel {
        /** The items placed directly on a workspace page or in the hotseat. */
        public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
        /**
         * loadWorkspace puts every widget here, whatever its container, and never in
         * workspaceItems.
         */
        public final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<>();
        /**
         * Folders by id, filled by readItem as each folder row is read, so loadWorkspace can hand
         * folder contents to them after the loop.
         */
        public final HashMap<Long, FolderInfo> folders = new HashMap<>();
        /**
         * Every loaded item by row id, folder contents included; the update, removal and package
         * code search this map.
         */
        public final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
        /**
         * Screen ids in rank order, because loadWorkspace queries them sorted by SCREEN_RANK.
         */
        public final ArrayList<Long> workspaceScreens = new ArrayList<>();

        /**
         * Synchronized on the model object itself, the same lock taken elsewhere through
         * synchronized (sBgDataModel).
         */
        synchronized void clear() {
            workspaceItems.clear();
            appWidgets.clear();
            folders.clear();
            itemsIdMap.clear();
            workspaceScreens.clear();
        }
    }

    /**
     * Static, so all LauncherModel instances and the static helpers read and write one copy.
     */
    public static final BgDataModel sBgDataModel = new BgDataModel();
    static final String ACTION_DOWNLOAD_AND_APPLY_THEME = "action_download_and_apply_theme";
    /** The common apps (social, mail, store, ...) that are installed, in rank order. */
    public static final ArrayList<ComponentName> sCommonAppsCN = new ArrayList<>();
    /** The loader's thread: the workspace is loaded on the calling thread, so it is not started. */
    public static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");

    final Context mContext;
    final IconCache mIconCache;
    /**
     * Main-thread handler through which the package tasks post their calls to the home screen.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so the model does not keep a finished home screen alive; callbacks() gives null before
     * initialize or once the referent is collected.
     */
    WeakReference<Callbacks> mCallbacks;

    LauncherModel(Context context, IconCache iconCache) {
        mContext = context;
        mIconCache = iconCache;
    }

    /**
     * Until this runs, callbacks() is null and startLoader loads without binding.
     */
    public void initialize(Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

    public static WeakReference<Callbacks> getCallbacks(LauncherModel model) {
        return model.mCallbacks;
    }

    Callbacks callbacks() {
        return mCallbacks == null ? null : mCallbacks.get();
    }

    /** Loads the workspace (laying out the installed apps on a first start) and binds it. */
    public void startLoader() {
        // When LauncherAppState has no instance the provider can be null, and the default layout
        // step is skipped.
        LauncherProvider provider = LauncherAppState.getLauncherProvider();
        if (provider != null) {
            provider.loadDefaultFavoritesIfNecessary();
        }
        // Copies of the previous items and widgets are taken before loadWorkspace clears the
        // lists, and are handed to Launcher$101 before binding starts.
        ArrayList<ItemInfo> oldItems = new ArrayList<>(sBgDataModel.workspaceItems);
        ArrayList<ItemInfo> oldWidgets = new ArrayList<>(sBgDataModel.appWidgets);
        // The load runs even when no callbacks are held, so the model is current for a later bind.
        loadWorkspace();
        loadAllApps();
        Callbacks callbacks = callbacks();
        if (callbacks == null) {
            return;
        }
        new Launcher$101(oldItems, oldWidgets).run();
        callbacks.startBinding();
        // Copies are passed, so later changes to the model do not alter the lists the home screen
        // holds.
        callbacks.bindScreens(new ArrayList<>(sBgDataModel.workspaceScreens));
        callbacks.bindItems(new ArrayList<>(sBgDataModel.workspaceItems));
        // Each widget is bound through its own Launcher$101 run, one at a time.
        for (LauncherAppWidgetInfo widget : sBgDataModel.appWidgets) {
            new Launcher$101(0, callbacks, widget).run();
        }
        // Precondition: the registered callbacks must be a Launcher, or this cast throws
        // ClassCastException.
        new FinishBindingRunnable((Launcher) callbacks, false).run();
    }

    void loadWorkspace() {
        ContentResolver resolver = mContext.getContentResolver();
        synchronized (sBgDataModel) {
            // Cleared under the lock before reading, so a reload replaces the previous contents
            // and code that takes the lock never sees a half-filled model.
            sBgDataModel.clear();
            try (Cursor c = resolver.query(LauncherSettings$WorkspaceScreens.CONTENT_URI, null, null, null,
                    LauncherSettings$WorkspaceScreens.SCREEN_RANK)) {
                while (c.moveToNext()) {
                    sBgDataModel.workspaceScreens.add(c.getLong(c.getColumnIndexOrThrow(LauncherSettings$WorkspaceScreens._ID)));
                }
            }
            // Folder contents wait until every row is read, because rows come in _ID order and a
            // folder's row may follow the rows of its contents.
            ArrayList<ShortcutInfo> inFolders = new ArrayList<>();
            try (Cursor c = resolver.query(LauncherSettings$Favorites.CONTENT_URI, null, null, null, LauncherSettings$Favorites._ID)) {
                while (c.moveToNext()) {
                    ItemInfo item = readItem(c);
                    // readItem gives null for a row whose intent cannot be parsed; that row is
                    // skipped here but stays in the database.
                    if (item == null) {
                        continue;
                    }
                    sBgDataModel.itemsIdMap.put(item.id, item);
                    if (item instanceof LauncherAppWidgetInfo) {
                        sBgDataModel.appWidgets.add((LauncherAppWidgetInfo) item);
                    } else if (item.container >= 0) {
                        // Items inside folders are expected to be shortcuts; any other type makes
                        // this cast throw.
                        inFolders.add((ShortcutInfo) item);
                    } else {
                        sBgDataModel.workspaceItems.add(item);
                    }
                }
            }
            for (ShortcutInfo item : inFolders) {
                // A shortcut whose folder was not loaded is left out of every folder, though it
                // stays in itemsIdMap.
                FolderInfo folder = sBgDataModel.folders.get(item.container);
                if (folder != null) {
                    folder.contents.add(item);
                }
            }
            for (FolderInfo folder : sBgDataModel.folders.values()) {
                // Row first, then column: cells (x 2, y 0) and (x 0, y 1) order as (2,0) before
                // (0,1), the order in which a grid reads.
                folder.contents.sort((a, b) -> a.cellY != b.cellY ? a.cellY - b.cellY : a.cellX - b.cellX);
            }
        }
    }

    /**
     * Picks the subtype from ITEM_TYPE, then fills the fields all types share; any type other than
     * a folder or a widget is read as a shortcut.
     */
    private ItemInfo readItem(Cursor c) {
        int type = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.ITEM_TYPE));
        ItemInfo item;
        if (type == LauncherSettings$Favorites.ITEM_TYPE_FOLDER) {
            FolderInfo folder = new FolderInfo();
            item = folder;
        } else if (type == LauncherSettings$Favorites.ITEM_TYPE_APPWIDGET || type == LauncherSettings$Favorites.ITEM_TYPE_CUSTOM_APPWIDGET) {
            String provider = c.getString(c.getColumnIndexOrThrow(LauncherSettings$Favorites.APPWIDGET_PROVIDER));
            item = new LauncherAppWidgetInfo(c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.APPWIDGET_ID)),
                    provider == null ? null : ComponentName.unflattenFromString(provider));
        } else {
            ShortcutInfo shortcut = new ShortcutInfo();
            String uri = c.getString(c.getColumnIndexOrThrow(LauncherSettings$Favorites.INTENT));
            try {
                // A null intent column gives a shortcut with no intent; a malformed URI drops the
                // whole row.
                shortcut.intent = uri == null ? null : Intent.parseUri(uri, 0);
            } catch (URISyntaxException e) {
                return null;
            }
            byte[] icon = c.getBlob(c.getColumnIndexOrThrow(LauncherSettings$Favorites.ICON));
            // decodeByteArray returns null for bytes it cannot decode, so a bad blob only loses
            // the custom icon.
            shortcut.customIcon = icon == null ? null : android.graphics.BitmapFactory.decodeByteArray(icon, 0, icon.length);
            item = shortcut;
        }
        item.itemType = type;
        item.id = c.getLong(c.getColumnIndexOrThrow(LauncherSettings$Favorites._ID));
        item.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings$Favorites.TITLE));
        item.container = c.getLong(c.getColumnIndexOrThrow(LauncherSettings$Favorites.CONTAINER));
        item.screenId = c.getLong(c.getColumnIndexOrThrow(LauncherSettings$Favorites.SCREEN));
        item.cellX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.CELLX));
        item.cellY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.CELLY));
        item.spanX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.SPANX));
        item.spanY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings$Favorites.SPANY));
        // Registering the folder during the read is what lets loadWorkspace attach contents after
        // the loop.
        if (item instanceof FolderInfo) {
            sBgDataModel.folders.put(item.id, (FolderInfo) item);
        }
        return item;
    }

    /** Orders items by title, as the current locale sorts words. */
    public static Comparator<ItemInfo> getAppNameComparator() {
        // The collator follows the default locale at the time the comparator is made.
        Collator collator = Collator.getInstance();
        // A null title compares as the empty string, and leading and trailing spaces are trimmed
        // before comparing.
        return (a, b) -> collator.compare(a.title == null ? "" : a.title.toString().trim(), b.title == null ? "" : b.title.toString().trim());
    }

    /** Gives the item a new row, at the given place, and keeps it in the model. */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        // The place is set first so that onAddToDatabase writes it into the values.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // For widgets the id and the flattened provider are added; readItem turns the provider
        // back with unflattenFromString.
        if (item instanceof LauncherAppWidgetInfo) {
            LauncherAppWidgetInfo widget = (LauncherAppWidgetInfo) item;
            values.put(LauncherSettings$Favorites.APPWIDGET_ID, widget.appWidgetId);
            values.put(LauncherSettings$Favorites.APPWIDGET_PROVIDER, widget.providerName == null ? null : widget.providerName.flattenToString());
        }
        // Precondition: the provider must be reachable, so LauncherAppState needs an instance, or
        // this call throws NullPointerException.
        item.id = LauncherAppState.getLauncherProvider().generateNewId(LauncherSettings$Favorites.TABLE_NAME);
        values.put(LauncherSettings$Favorites._ID, item.id);
        context.getContentResolver().insert(LauncherSettings$Favorites.CONTENT_URI_NO_NOTIFICATION, values);
        synchronized (sBgDataModel) {
            sBgDataModel.itemsIdMap.put(item.id, item);
            if (item instanceof LauncherAppWidgetInfo) {
                sBgDataModel.appWidgets.add((LauncherAppWidgetInfo) item);
            } else if (container < 0) {
                sBgDataModel.workspaceItems.add(item);
            }
            if (item instanceof FolderInfo) {
                sBgDataModel.folders.put(item.id, (FolderInfo) item);
            }
        }
    }

    /** Writes the item's place, title and intent to its row. */
    public static void updateItemInDatabase(Context context, ItemInfo item) {
        // Writes whatever onAddToDatabase puts into the values to the row matched by _id.
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        context.getContentResolver().update(LauncherSettings$Favorites.CONTENT_URI_NO_NOTIFICATION, values, "_id= ?",
                new String[]{String.valueOf(item.id)});
        synchronized (sBgDataModel) {
            // If another object was stored under this id, its slot in workspaceItems is replaced
            // as well, but only while the item stays on the workspace; when the same object is
            // stored again, set puts it back in its own slot.
            ItemInfo old = sBgDataModel.itemsIdMap.put(item.id, item);
            int index = sBgDataModel.workspaceItems.indexOf(old);
            if (index >= 0 && item.container < 0) {
                sBgDataModel.workspaceItems.set(index, item);
            }
        }
    }

    /** Moves the item to another place and writes it. */
    public static void moveItemInDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        // The old container is read before the fields change, because the list changes below
        // depend on the old and the new container.
        boolean wasOnWorkspace = item.container < 0;
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        // updateItemInDatabase does not move entries between lists, so that is done here: a
        // desktop shortcut dropped into folder 12 leaves workspaceItems, and one taken out of a
        // folder joins it. Folder contents lists are not touched.
        updateItemInDatabase(context, item);
        synchronized (sBgDataModel) {
            if (wasOnWorkspace && container >= 0) {
                sBgDataModel.workspaceItems.remove(item);
            } else if (!wasOnWorkspace && container < 0) {
                sBgDataModel.workspaceItems.add(item);
            }
        }
    }

    /** Deletes the item's row (a folder's with its contents) and drops it from the model. */
    public static void deleteItemFromDatabase(Context context, ItemInfo item) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(LauncherSettings$Favorites.CONTENT_URI_NO_NOTIFICATION, "_id= ?", new String[]{String.valueOf(item.id)});
        if (item instanceof FolderInfo) {
            // For a folder, the rows whose container is the folder's id are deleted as well.
            resolver.delete(LauncherSettings$Favorites.CONTENT_URI_NO_NOTIFICATION, "container= ?", new String[]{String.valueOf(item.id)});
        }
        synchronized (sBgDataModel) {
            // Removing from every collection does nothing where the item is absent, so one path
            // serves shortcuts, widgets and folders.
            sBgDataModel.itemsIdMap.remove(item.id);
            sBgDataModel.workspaceItems.remove(item);
            sBgDataModel.appWidgets.remove(item);
            sBgDataModel.folders.remove(item.id);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The store's action only stores the theme package; nothing is reloaded.
        if (ACTION_DOWNLOAD_AND_APPLY_THEME.equals(intent.getAction())) {
            SettingData.setThemePackageName(mContext, intent.getStringExtra("extra_theme_package_name"));
            return;
        }
        // Matches any action with this ending; only this app's ACTION_APPLY_THEME is registered
        // with such an ending.
        if (intent.getAction().endsWith(".ACTION_APPLY_THEME")) {
            // An applied theme: kept in the settings, and the home screen is bound again with its icons (a built-in
            // style names no theme file, so the apps' own icons come back).
            SettingData.setThemePackageName(mContext, intent.getStringExtra("EXTRA_THEME_PKG"));
            SettingData.setThemeFileName(mContext, intent.getStringExtra("EXTRA_THEME_FILE_NAME"));
            // The icon cache is cleared before startLoader, so the rebind loads icons again for
            // the chosen theme.
            mIconCache.clear();
            startLoader();
            return;
        }
        // Package broadcasts carry a package: URI; without one there is no package to act on.
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        // An app update sends REMOVED and then ADDED, both with EXTRA_REPLACING true: the first is
        // ignored and the second becomes OP_UPDATE. CHANGED always becomes OP_UPDATE.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        int op;
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            if (replacing) {
                return;
            }
            op = PackageUpdatedTask.OP_REMOVE;
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !replacing) {
            op = PackageUpdatedTask.OP_ADD;
        } else {
            op = PackageUpdatedTask.OP_UPDATE;
        }
        // Runs at once on the receiver's thread, the main thread for a receiver registered without
        // a handler.
        new PackageUpdatedTask(this, op, new String[]{packageName}).run();
    }

    // Settings: the installed apps, and the removal of hidden or private-folder apps from the workspace.
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    /** Fills mBgAllAppsList with the launchable activities of this user. */
    void loadAllApps() {
        // Activities answering MAIN with the LAUNCHER category, the ones an app drawer lists.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<>();
        // One AppInfo for each result, so an app with two launcher activities gives two entries.
        for (android.content.pm.ResolveInfo ri : mContext.getPackageManager().queryIntentActivities(main, 0)) {
            apps.add(new AppInfo(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name),
                    ri.loadLabel(mContext.getPackageManager())));
        }
        // The package query runs outside the lock; the list is then swapped under its own lock in
        // one step.
        synchronized (mBgAllAppsList) {
            mBgAllAppsList.data.clear();
            mBgAllAppsList.data.addAll(apps);
        }
    }

    /** Deletes the desktop and hotseat shortcuts of the listed apps; a null list removes nothing. */
    public static void removeShortcutByHideSystemWide(Context context, ArrayList<App> apps) {
        // Passing false limits the deletion to shortcuts whose container is negative.
        removeItemsOf(context, apps, false);
    }

    /** Deletes the folder shortcuts of the listed apps (hidden apps, or apps moved to the private folder). */
    public static void removeFoldersByHideOrPfolderSave(Context context, ArrayList<App> apps, boolean isHide) {
        // Passing true limits the deletion to shortcuts inside folders.
        removeItemsOf(context, apps, true);
    }

    private static void removeItemsOf(Context context, ArrayList<App> apps, boolean inFolders) {
        if (apps == null || apps.isEmpty()) {
            return;
        }
        // Each entry is compared with a shortcut's component in flattenToString form, so
        // getComponentName must return that same form for a match.
        java.util.HashSet<String> components = new java.util.HashSet<>();
        for (App app : apps) {
            components.add(app.getComponentName());
        }
        // Matches are collected under the lock and deleted afterwards, because
        // deleteItemFromDatabase removes from itemsIdMap and would break the iteration over its
        // values.
        ArrayList<ItemInfo> matching = new ArrayList<>();
        synchronized (sBgDataModel) {
            for (ItemInfo item : sBgDataModel.itemsIdMap.values()) {
                Intent intent = item.getIntent();
                // The comparison with inFolders picks folder items when inFolders is true and
                // workspace items otherwise.
                if (item instanceof ShortcutInfo && (item.container >= 0) == inFolders && intent != null
                        && intent.getComponent() != null && components.contains(intent.getComponent().flattenToString())) {
                    matching.add(item);
                }
            }
        }
        for (ItemInfo item : matching) {
            deleteItemFromDatabase(context, item);
            // A folder item is also taken out of its folder's contents; for a workspace item the
            // negative container finds no folder.
            FolderInfo folder = sBgDataModel.folders.get(item.container);
            if (folder != null) {
                folder.contents.remove(item);
            }
        }
    }

    /** What the model tells the home screen while it binds the workspace and when apps change. */
    public interface Callbacks {

        /**
         * Called by startLoader before the other bind calls of a load.
         */
        void startBinding();

        void bindScreens(ArrayList<Long> orderedScreenIds);

        void bindItems(ArrayList<ItemInfo> items);

        void bindAppWidget(LauncherAppWidgetInfo info);

        void finishBindingItems(boolean upgradePath);

        /**
         * addApps passes an empty addNotAnimated list and the new shortcuts as addAnimated.
         */
        void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated, ArrayList<ItemInfo> addAnimated,
                           ArrayList<AppInfo> addedApps);

        void bindAppsUpdated(ArrayList apps);

        void bindComponentsRemoved(ArrayList packageNames, ArrayList appInfos, boolean packageRemoved);
    }

    /**
     * Brings the workspace up to date after packages were installed (their apps get the first free cells), changed
     * (their icons are reloaded) or removed (their shortcuts are deleted), and tells the home screen.
     */
    static final class PackageUpdatedTask implements Runnable {

        /**
         * Chosen by onReceive: OP_ADD for a fresh install, OP_REMOVE for an uninstall, OP_UPDATE
         * for all other cases.
         */
        static final int OP_ADD = 1;
        static final int OP_UPDATE = 2;
        static final int OP_REMOVE = 3;

        final LauncherModel model;
        final int mOp;
        final String[] mPackages;

        PackageUpdatedTask(LauncherModel model, int op, String[] packages) {
            this.model = model;
            mOp = op;
            mPackages = packages;
        }

        @Override
        public void run() {
            LauncherModel model = this.model;
            LauncherModel.Callbacks callbacks = model.callbacks();
            List<String> packages = Arrays.asList(mPackages);
            // Cached icons of the named packages are dropped first, whatever the operation.
            for (String packageName : mPackages) {
                model.mIconCache.removeIconsForPackage(packageName);
            }
            ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
            // Matching shortcuts from every container, folders included, are collected under the
            // lock into a list of their own.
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
                // Home-screen calls are made only when the callbacks are a Launcher, since the
                // runnables take one, and are posted to run on the main thread.
                if (callbacks instanceof Launcher) {
                    model.mHandler.post(new ComponentsRemovedRunnable((Launcher) callbacks, new ArrayList<>(packages), shortcuts, true));
                }
            } else if (mOp == OP_UPDATE) {
                if (callbacks instanceof Launcher) {
                    model.mHandler.post(new AppsUpdatedRunnable((Launcher) callbacks, shortcuts, 0));
                    model.mHandler.post(new Launcher$102(2, this, callbacks));
                }
            } else {
                // OP_ADD: the shortcuts already found for the package are passed on, so their
                // components are not added again.
                addApps(model, callbacks, shortcuts);
            }
        }

        /**
         * Each launcher activity of the added packages that has no shortcut gets an AppInfo and a
         * desktop shortcut; addItemToDatabase adds it to workspaceItems before the next findSpace,
         * so consecutive apps fill consecutive free cells.
         */
        private void addApps(LauncherModel model, LauncherModel.Callbacks callbacks, ArrayList<ShortcutInfo> existing) {
            ArrayList<AppInfo> added = new ArrayList<>();
            ArrayList<ItemInfo> addAnimated = new ArrayList<>();
            ArrayList<Long> newScreens = new ArrayList<>();
            // A fresh DeviceProfile gives the column and row counts that findSpace fills.
            DeviceProfile grid = new DeviceProfile(model.mContext);
            for (String packageName : mPackages) {
                for (ResolveInfo ri : AllAppsList.findActivitiesForPackage(model.mContext, packageName)) {
                    ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                    boolean present = false;
                    for (ShortcutInfo item : existing) {
                        // One matching shortcut is enough to skip the component.
                        present |= item.intent != null && cn.equals(item.intent.getComponent());
                    }
                    if (present) {
                        continue;
                    }
                    AppInfo app = new AppInfo(cn, ri.loadLabel(model.mContext.getPackageManager()));
                    added.add(app);
                    ShortcutInfo shortcut = new ShortcutInfo(app);
                    // place holds the screen id, then x, then y.
                    long[] place = findSpace(model, grid, newScreens);
                    LauncherModel.addItemToDatabase(model.mContext, shortcut, LauncherSettings$Favorites.CONTAINER_DESKTOP,
                            place[0], (int) place[1], (int) place[2]);
                    addAnimated.add(shortcut);
                }
            }
            // Nothing is posted when no new activity was found or no callbacks are held; the lists
            // are captured by the lambda and read later on the main thread.
            if (!added.isEmpty() && callbacks != null) {
                model.mHandler.post(() -> callbacks.bindAppsAdded(newScreens, new ArrayList<>(), addAnimated, added));
            }
        }

        /** The first free cell, page by page; a new page at the end when all are full. */
        private static long[] findSpace(LauncherModel model, DeviceProfile grid, ArrayList<Long> newScreens) {
            ArrayList<Long> screens = LauncherModel.sBgDataModel.workspaceScreens;
            for (long screenId : screens) {
                // Indexed by column first, then row.
                boolean[][] occupied = new boolean[grid.numColumns][grid.numRows];
                ArrayList<ItemInfo> placed = new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems);
                placed.addAll(LauncherModel.sBgDataModel.appWidgets);
                for (ItemInfo item : placed) {
                    // Hotseat and folder items, and items on other pages, do not take cells on
                    // this page.
                    if (item.container != LauncherSettings$Favorites.CONTAINER_DESKTOP || item.screenId != screenId) {
                        continue;
                    }
                    // Spans are clipped at the grid edge and negative cells are skipped, so a
                    // stored item larger than the grid stays in range: a 2-wide widget at cellX 3
                    // on a 4-column grid marks only column 3.
                    for (int x = item.cellX; x < item.cellX + item.spanX && x < grid.numColumns; x++) {
                        for (int y = item.cellY; y < item.cellY + item.spanY && y < grid.numRows; y++) {
                            if (x >= 0 && y >= 0) {
                                occupied[x][y] = true;
                            }
                        }
                    }
                }
                // Row by row, leftmost first: with (0,0) and (1,0) taken on a 4-column grid the
                // next app goes to (2,0).
                for (int y = 0; y < grid.numRows; y++) {
                    for (int x = 0; x < grid.numColumns; x++) {
                        if (!occupied[x][y]) {
                            return new long[]{screenId, x, y};
                        }
                    }
                }
            }
            // When every page is full, a new screen row is inserted with rank equal to the current
            // count, so it sorts after the others.
            long screenId = LauncherAppState.getLauncherProvider().generateNewId(LauncherSettings$WorkspaceScreens.TABLE_NAME);
            ContentValues values = new ContentValues();
            values.put(LauncherSettings$WorkspaceScreens._ID, screenId);
            values.put(LauncherSettings$WorkspaceScreens.SCREEN_RANK, screens.size());
            model.mContext.getContentResolver().insert(LauncherSettings$WorkspaceScreens.CONTENT_URI, values);
            screens.add(screenId);
            // The new id also goes into newScreens, which bindAppsAdded receives.
            newScreens.add(screenId);
            // The new page is empty, so the app takes its top-left cell.
            return new long[]{screenId, 0, 0};
        }
    }
}
