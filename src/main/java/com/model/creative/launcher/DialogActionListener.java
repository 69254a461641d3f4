/*
 * Runs one of several dialog actions on a target held as Object, chosen by kind. The actions are
 * forwarding a prompt click to the launcher, opening a system settings screen, stopping a font
 * scan, and asking for a Bluetooth permission. Every branch except the Bluetooth one and the
 * launcher hand-off dismisses the dialog itself.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.model.creative.launcher.data.UserFonts;

import common.ViewUtil;
import panel.BluetoothToggle;
import panel.PanelHolder;

/**
 * kind fixes the target type: Launcher for 0, LauncherSetting for 1, UserFonts for 2,
 * PanelHolder for 3, and BluetoothToggle otherwise.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                Launcher.onPromptDialogClick((Launcher) target, dialogInterface);
                return;
            case 1:
                LauncherSetting launcherSetting = (LauncherSetting) target;
                // Opens the system screen where notification-listener access is granted, started
                // in a new task.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherSetting.startActivity(intent);
                dialogInterface.dismiss();
                return;
            case 2:
                ((UserFonts) target).StopScaning();
                dialogInterface.dismiss();
                return;
            case 3:
                PanelHolder panelHolder = (PanelHolder) target;
                Intent detailsIntent = new Intent();
                detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                detailsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) panelHolder.owner;
                // The data URI has the form package:<name>, so the details screen opens for the
                // package of the panel's context.
                detailsIntent.setData(Uri.fromParts("package", controlCenterPanel.panelContext.getPackageName(), null));
                ViewUtil.launchActivity(controlCenterPanel.panelContext, detailsIntent);
                // The control panel collapses once the details screen is launched, and then the
                // dialog is closed.
                controlCenterPanel.collapse();
                dialogInterface.dismiss();
                return;
            default:
                ((Activity) ((BluetoothToggle) target).context).requestPermissions(
                        new String[]{"android.permission.BLUETOOTH_CONNECT"}, 0);
                return;
        }
    }
}
