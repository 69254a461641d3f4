/*
 * Static one-line wrappers over Android framework calls for layout transitions, activity launch
 * animations, the SQLite schema table, widget binding, view backgrounds, accessibility and
 * starting activities. Each method forwards straight to the framework and fills in fixed extra
 * arguments, so callers do not repeat them. None of the methods keeps any state.
 */
package com.model.creative.launcher;

import android.animation.LayoutTransition;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

public abstract class LauncherCompatUtils {

    /**
     * The enable and disable methods below come in pairs, one pair for each LayoutTransition type.
     */
    public static void enableAppearing(LayoutTransition transition){
        transition.enableTransitionType(LayoutTransition.APPEARING);
    }
    public static void enableDisappearing(LayoutTransition transition){
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
    }
    public static void enableChangeAppearing(LayoutTransition transition){
        transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
    }
    public static void enableChangeDisappearing(LayoutTransition transition){
        transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
    }
    public static ActivityOptions makeCustomActivityOptions(Context context){
        // An enter animation id of 0 gives no enter animation, and the outgoing activity plays
        // R.anim.blank_anim.
        return ActivityOptions.makeCustomAnimation(context, 0, R.anim.blank_anim);
    }
    public static ActivityOptions makeScaleUpActivityOptions(View view, int width, int height){
        // The scale-up starts at the view's top-left corner, (0, 0) in the view's own coordinates,
        // with the given starting width and height.
        return ActivityOptions.makeScaleUpAnimation(view, 0, 0, width, height);
    }
    public static Cursor queryTableSchema(SQLiteDatabase database, String[] columns, String[] selectionArgs){
        // Runs a distinct query on sqlite_master, SQLite's schema table. selectionArgs must hold
        // exactly one table name for the single ? placeholder. No grouping, having, ordering or
        // limit is applied, and the last null is the cancellation signal.
        return database.query(true, "sqlite_master", columns, "tbl_name = ?", selectionArgs, null, null, null, null, null);
    }
    public static void disableAppearing(LayoutTransition transition) {
        transition.disableTransitionType(LayoutTransition.APPEARING);
    }
    public static void bindWidgetIfAllowed(AppWidgetManager manager, int appWidgetId, ComponentName provider){
        // The boolean that reports whether the bind was allowed is discarded here.
        manager.bindAppWidgetIdIfAllowed(appWidgetId, provider);
    }
    public static void clearBackground(View view){
        // Passing null removes any background drawable from the view.
        view.setBackground(null);
    }
    public static void disableDisappearing(LayoutTransition transition){
        transition.disableTransitionType(LayoutTransition.DISAPPEARING);
    }
    public static void disableChangeAppearing(LayoutTransition transition){
        transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
    }
    public static void disableChangeDisappearing(LayoutTransition transition){
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
    }
    public static void setEditViewAccessibleImportant(EditModePagedView view){
        // Makes accessibility services treat the edit-mode view as important.
        view.setImportantForAccessibility(EditModePagedView.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
    public static void setFolderViewAccessibleImportant(FolderPagedView view){
        view.setImportantForAccessibility(FolderPagedView.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public static void startActivityNoOptions(Launcher launcher, Intent intent){
        // A null options bundle starts the activity with the default window transition.
        launcher.startActivity(intent, null);
    }

}
