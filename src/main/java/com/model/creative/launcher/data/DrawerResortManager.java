package com.model.creative.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's own order of the app drawer: each app's place, kept in "drawer_resort". */
public class DrawerResortManager {
    /** An app and its place in the custom order. */
    public static class SortApps {
        public final String componentName;
        public final int index;

        public SortApps(String componentName, int index) {
            this.componentName = componentName;
            this.index = index;
        }
    }

    static DrawerResortManager sInstance;
    final Context context;
    final SharedPreferences prefs;

    DrawerResortManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("drawer_resort", Context.MODE_PRIVATE);
    }

    public static synchronized DrawerResortManager getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new DrawerResortManager(context);
        }
        return sInstance;
    }

    /** Adds an app not yet in the order; one already there keeps its place. */
    public void insert(SortApps app) {
        if (!prefs.contains(app.componentName)) {
            prefs.edit().putInt(app.componentName, app.index).apply();
        }
    }

    /** Moves an app in the order. */
    public void update(SortApps app) {
        prefs.edit().putInt(app.componentName, app.index).apply();
    }

    /** The app's place, or -1 for an app not in the order. */
    public int getIndex(String componentName) {
        return prefs.getInt(componentName, -1);
    }
}
