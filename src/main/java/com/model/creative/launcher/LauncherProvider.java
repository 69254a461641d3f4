/*
 * Stores the launcher's layout in an SQLite database and serves it through the ContentProvider
 * calls: the uri picks the table and optionally one row, and observers are told of each insert,
 * update and delete. The helper is built in onCreate, but the file is opened and its two tables
 * created only on the first query or write, which is also when the style's default preferences are
 * first written. loadDefaultFavoritesIfNecessary fills an empty layout from the installed apps,
 * generateNewId hands out row ids, and preSetDefaultPreferences copies JSON defaults into the
 * default SharedPreferences.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.model.creative.launcher.setting.data.SettingData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher's database as a content provider (authority com.model.creative.launcher.settings): the favorites and
 * workspaceScreens tables. A uri's first path segment names the table, an optional second one the row id; with
 * ?notify=false the change is not announced to observers.
 */
public class LauncherProvider extends ContentProvider {

    public static final String AUTHORITY = "com.model.creative.launcher.settings";
    static final String DATABASE_NAME = "launcher.db";

    /** The common apps shown to the user, as last computed by getCommonComponentName. */
    public static ArrayList<ComponentName> mCommonFavorite = new ArrayList<>();
    public static ArrayList<AppInfo> sMostUserApps = new ArrayList<>();
    /** The id of the folder that holds the system apps; -1 while there is none. */
    public static long S_SYSTEM_FOLDER_ID = -1;

    /**
     * Built in onCreate; every query, write and id lookup below goes through it.
     */
    SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // Building the helper opens nothing: its onCreate below runs the first time
        // getReadableDatabase or getWritableDatabase finds no database file.
        mOpenHelper = new SQLiteOpenHelper(getContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // spanX and spanY default to one cell and appWidgetId to -1, so rows inserted
                // without them, like every row from loadDefaultFavoritesIfNecessary, hold those
                // values.
                db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                        + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER DEFAULT 1, spanY INTEGER DEFAULT 1,"
                        + " itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1, appWidgetProvider TEXT, icon BLOB)");
                db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER)");
                // A fresh install: the style's default settings, where none is set yet.
                try {
                    preSetDefaultPreferences(getContext(), null, false);
                } catch (IOException | JSONException e) {
                    // A defaults file that cannot be read or parsed ends the database creation
                    // with this exception, so it reaches whoever made the first database access.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Hands this instance to LauncherAppState as soon as the provider exists, before any
        // database access.
        LauncherAppState.setLauncherProvider(this);
        return true;
    }

    /**
     * Takes the first path segment as the table name, e.g. favorites for .../favorites/12; a uri
     * with no path segment throws here.
     */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /**
     * With a row id as second segment, the id test is joined to the caller's selection, which is
     * wrapped in parentheses so an OR inside it still applies only within that row:
     * .../favorites/12 with "screen=2 OR screen=3" gives "_id=12 AND (screen=2 OR screen=3)".
     * Without a second segment the selection passes unchanged; with one, parseId reads the last
     * segment as a number.
     */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    /**
     * Only the exact value false silences the change; a missing parameter or any other value, such
     * as 0, still notifies every observer of the uri.
     */
    private void notifyChange(Uri uri) {
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A uri with an id yields at most that one row, since where() adds the id test.
        return mOpenHelper.getReadableDatabase().query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Reports a directory type for every uri, with or without a row id.
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mOpenHelper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 when the row could not be written; then nothing is
        // announced and null tells the caller.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        // The new row's uri drops the query, so a notify=false given on insert is not carried into
        // it, and ends with the new id, e.g. .../favorites/42.
        return uri.buildUpon().clearQuery().appendPath(String.valueOf(id)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
        // Observers are told even when no row matched and count is 0.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
        // As with delete, the change is announced whatever the count.
        notifyChange(uri);
        return count;
    }

    /** The next free id of a table. */
    long generateNewId(String table) {
        // One past the largest _id in use, e.g. ids 3, 7 and 9 give 10; ids freed by deletes below
        // the maximum are not handed out again. The table name goes straight into the SQL, so it
        // must be one of the provider's tables.
        try (Cursor c = mOpenHelper.getReadableDatabase().rawQuery("SELECT MAX(_id) FROM " + table, null)) {
            return c.moveToNext() ? c.getLong(0) + 1 : 1;
        }
    }

    /**
     * On a first start (no workspace screen yet) lays out the installed launchable apps, sorted by label: the first
     * ones in the hotseat, the others row by row on as many pages as they need.
     */
    public void loadDefaultFavoritesIfNecessary() {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Only a layout with no workspace screen rows is filled, so once screens exist later calls
        // return here.
        try (Cursor c = db.query(LauncherSettings$WorkspaceScreens.TABLE_NAME, null, null, null, null, null, null)) {
            if (c.getCount() > 0) {
                return;
            }
        }
        Context context = getContext();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // The launcher's own launcher activities are left out of the layout.
        apps.removeIf(ri -> ri.activityInfo.packageName.equals(context.getPackageName()));
        // Sorted by label, ignoring case, so the first apps alphabetically land in the hotseat.
        Collections.sort(apps, (a, b) -> String.valueOf(a.loadLabel(pm)).compareToIgnoreCase(String.valueOf(b.loadLabel(pm))));
        DeviceProfile grid = new DeviceProfile(context);
        // Cells per page, e.g. 4 columns by 5 rows give 20.
        int perPage = grid.numColumns * grid.numRows;
        // After the apps come the shortcut that adds app icons and the toolbox, each with its tip (WorkspaceTipsRunnable).
        int extrasAt = Math.max(0, apps.size() - Launcher.HOTSEAT_COUNT);
        // extrasAt counts the apps that go to pages and is also the slot of the first of the two
        // shortcuts; pages rounds the slots up, e.g. 30 apps with a hotseat of 4 and 20 cells per
        // page give extrasAt 26 and (26 + 2 + 19) / 20 = 2 pages. With no more apps than the
        // hotseat holds, extrasAt is 0 and both shortcuts share page 1.
        int pages = Math.max(1, (extrasAt + 2 + perPage - 1) / perPage);
        // Screen ids run from 1 and their rank from 0, matching the SCREEN values computed below.
        for (int screen = 1; screen <= pages; screen++) {
            ContentValues values = new ContentValues();
            values.put(LauncherSettings$WorkspaceScreens._ID, screen);
            values.put(LauncherSettings$WorkspaceScreens.SCREEN_RANK, screen - 1);
            db.insert(LauncherSettings$WorkspaceScreens.TABLE_NAME, null, values);
        }
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo ri = apps.get(i);
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            ContentValues values = new ContentValues();
            values.put(LauncherSettings$Favorites.TITLE, String.valueOf(ri.loadLabel(pm)));
            values.put(LauncherSettings$Favorites.INTENT, intent.toUri(0));
            values.put(LauncherSettings$Favorites.ITEM_TYPE, LauncherSettings$Favorites.ITEM_TYPE_APPLICATION);
            // Hotseat apps keep their hotseat slot in both SCREEN and CELLX, on row 0.
            if (i < Launcher.HOTSEAT_COUNT) {
                values.put(LauncherSettings$Favorites.CONTAINER, LauncherSettings$Favorites.CONTAINER_HOTSEAT);
                values.put(LauncherSettings$Favorites.SCREEN, i);
                values.put(LauncherSettings$Favorites.CELLX, i);
                values.put(LauncherSettings$Favorites.CELLY, 0);
            } else {
                // Apps after the hotseat fill pages row by row: in the example above, app 29 is
                // slot 25, so page 2, slot 5 there, which is cell (1, 1).
                int position = (i - Launcher.HOTSEAT_COUNT) % perPage;
                values.put(LauncherSettings$Favorites.CONTAINER, LauncherSettings$Favorites.CONTAINER_DESKTOP);
                values.put(LauncherSettings$Favorites.SCREEN, 1 + (i - Launcher.HOTSEAT_COUNT) / perPage);
                values.put(LauncherSettings$Favorites.CELLX, position % grid.numColumns);
                values.put(LauncherSettings$Favorites.CELLY, position / grid.numColumns);
            }
            db.insert(LauncherSettings$Favorites.TABLE_NAME, null, values);
        }
        // The two shortcuts take the two slots after the last app: with extrasAt 26 they go to
        // slots 26 and 27, page 2, cells (2, 1) and (3, 1).
        for (int i = 0; i < 2; i++) {
            int position = (extrasAt + i) % perPage;
            ContentValues values = new ContentValues();
            values.put(LauncherSettings$Favorites.TITLE, context.getString(i == 0 ? R.string.add_app_icon : R.string.toolbox_title));
            // The first shortcut's intent is a uri of the launcher's own scheme; the second opens
            // ToolboxActivity.
            values.put(LauncherSettings$Favorites.INTENT, i == 0 ? "com.model.creative.launcher://add_app_icon"
                    : new Intent(context, com.welrovan.toolboxlib.ToolboxActivity.class).toUri(0));
            values.put(LauncherSettings$Favorites.ITEM_TYPE, LauncherSettings$Favorites.ITEM_TYPE_SHORTCUT);
            values.put(LauncherSettings$Favorites.CONTAINER, LauncherSettings$Favorites.CONTAINER_DESKTOP);
            values.put(LauncherSettings$Favorites.SCREEN, 1 + (extrasAt + i) / perPage);
            values.put(LauncherSettings$Favorites.CELLX, position % grid.numColumns);
            values.put(LauncherSettings$Favorites.CELLY, position / grid.numColumns);
            db.insert(LauncherSettings$Favorites.TABLE_NAME, null, values);
        }
    }

    /** The common apps (LauncherModel.sCommonAppsCN) that are installed, kept in mCommonFavorite. */
    public ArrayList<ComponentName> getCommonComponentName(IconCache iconCache) {
        ArrayList<ComponentName> installed = new ArrayList<>();
        // Holds the list's lock while iterating, so other code synchronized on it cannot change it
        // midway.
        synchronized (LauncherModel.sCommonAppsCN) {
            for (ComponentName cn : LauncherModel.sCommonAppsCN) {
                if (iconCache.isInstalled(cn)) {
                    installed.add(cn);
                }
            }
        }
        // A new list replaces the static one instead of being filled in place, so a caller still
        // holding the old list keeps the old contents.
        mCommonFavorite = installed;
        return installed;
    }

    // Settings: the default preferences of each launcher style (res/raw/default_preferences.json: the
    // "common" values, then the style's own).
    /**
     * Writes the defaults of the given style (the stored style when null) and stores the style.
     * Without overwrite, a value the user has already set is kept.
     */
    public static void preSetDefaultPreferences(Context context, String model, boolean overwrite)
            throws IOException, JSONException {
        // With null, the style already stored through SettingData is used again, as on database
        // creation.
        if (model == null) {
            model = SettingData.getLauncherModel(context);
        }
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        // The raw resource is read whole into memory before parsing; the stream is closed even
        // when reading fails.
        try (InputStream in = context.getResources().openRawResource(R.raw.default_preferences)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                json.write(buffer, 0, n);
            }
        }
        // Parsed as UTF-8; the top-level object maps "common" and each style name to an object of
        // preference keys and values.
        JSONObject styles = new JSONObject(json.toString("UTF-8"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The style is put in the same editor as the defaults, so both land in one commit.
        SharedPreferences.Editor editor = prefs.edit().putString("pref_launcher_model", model);
        // "common" must exist, since getJSONObject throws otherwise, while a style with no section
        // of its own gets only the common values. The style's section comes second, so for a key
        // both define, its value is put last and wins.
        for (JSONObject defaults : new JSONObject[]{styles.getJSONObject("common"), styles.optJSONObject(model)}) {
            if (defaults == null) {
                continue;
            }
            for (Iterator<String> keys = defaults.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = defaults.get(key);
                // contains looks at the values stored before this call, not at those put in the
                // editor, so without overwrite a key already set keeps its value in both passes.
                if (!overwrite && prefs.contains(key)) {
                    continue;
                }
                // JSON integers that fit an int are stored as ints, other numbers as floats (1.5
                // stays 1.5), and strings or anything else as their text.
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Number) {
                    editor.putFloat(key, ((Number) value).floatValue());
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
        }
        // commit writes synchronously, so the defaults are stored when this method returns.
        editor.commit();
    }
}
