/*
 * Handles a tap in the app-choosing list, where the tapped position picks an AppInfo out of
 * subList. When the dialog is in set-default mode, the anchor shortcut view is rebuilt from that
 * app. The rebuilt shortcut keeps the anchor's cell, screen, id and container, and the change is
 * written to the database. The chosen app's package is then launched if the package manager has a
 * launch intent for it. Last, the dialog layout is removed from the launcher's drag layer.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.dialog.ChooseAppsLayout;

import java.util.ArrayList;

final class ChooseAppsItemClickListener implements AdapterView.OnItemClickListener {
    final View anchorView;
    final ChooseAppsLayout dialog;
    final Launcher launcher;
    /**
     * Raw list read by position and cast to AppInfo, so it must hold AppInfo entries in the same
     * order as the adapter's rows.
     */
    final ArrayList subList;

    public ChooseAppsItemClickListener(Launcher launcher, ArrayList subList, ChooseAppsLayout dialog, View anchorView) {
        this.launcher = launcher;
        this.subList = subList;
        this.dialog = dialog;
        this.anchorView = anchorView;
    }

    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        AppInfo info = (AppInfo)this.subList.get(position);
        ChooseAppsLayout layout = this.dialog;
        if(layout.isSetDefault()) {
            // Replace the tapped shortcut with the chosen app, keeping its place.
            View anchor = this.anchorView;
            // The anchor's tag must be a ShortcutInfo and the anchor itself a BubbleTextView, or
            // the casts here and below throw ClassCastException.
            ItemInfo tag = ((ShortcutInfo)anchor.getTag());
            ShortcutInfo shortcut = new ShortcutInfo(info);
            shortcut.cellX = tag.cellX;
            shortcut.cellY = tag.cellY;
            shortcut.screenId = tag.screenId;
            // With the anchor's id, position and container copied over, the new shortcut stands in
            // for the anchored item.
            shortcut.id = tag.id;
            shortcut.container = tag.container;
            BubbleTextView iconView = (BubbleTextView)anchor;
            // The cached icon for the chosen component is dropped first, so applyFromShortcutInfo
            // does not reuse the entry removed here.
            Launcher.getIconCache(this.launcher).remove(shortcut.intent.getComponent(), UserHandleCompat.myUserHandle());
            iconView.applyFromShortcutInfo(shortcut, Launcher.getIconCache(this.launcher));
            LauncherModel.updateItemInDatabase(this.launcher, shortcut);
        }

        Context context = LauncherApplication.getContext();
        String packageName = info.componentName.getPackageName();
        // getLaunchIntentForPackage returns null when the package has no launchable activity. Then
        // nothing is started, but the dialog is still removed.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if(launchIntent != null) {
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.setFlags(270532608);
            context.startActivity(launchIntent);
        }

        // Runs in both modes, so every tap closes the chooser.
        Launcher.getDragLayer(this.launcher).removeView(layout);
    }
}
