package com.model.creative.launcher;

import java.util.ArrayList;

/** What the model tells the home screen while it binds the workspace and when apps change. */
public interface LauncherModel$Callbacks {

    void startBinding();

    void bindScreens(ArrayList<Long> orderedScreenIds);

    void bindItems(ArrayList<ItemInfo> items);

    void bindAppWidget(LauncherAppWidgetInfo info);

    void finishBindingItems(boolean upgradePath);

    void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated, ArrayList<ItemInfo> addAnimated,
                       ArrayList<AppInfo> addedApps);

    void bindAppsUpdated(ArrayList apps);

    void bindComponentsRemoved(ArrayList packageNames, ArrayList appInfos, boolean packageRemoved);
}
