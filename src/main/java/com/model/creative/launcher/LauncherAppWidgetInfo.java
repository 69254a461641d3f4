/*
 * Describes an app widget by its widget id and provider component, with a host view that unbind
 * drops; the constructor sets the app widget item type, which a caller may overwrite.
 */
package com.model.creative.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;

/** An app widget placed on the workspace. */
public class LauncherAppWidgetInfo extends ItemInfo {

    public int appWidgetId;
    public ComponentName providerName;
    public AppWidgetHostView hostView;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = LauncherSettings$Favorites.ITEM_TYPE_APPWIDGET;
    }

    @Override
    public void unbind() {
        hostView = null;
    }
}
