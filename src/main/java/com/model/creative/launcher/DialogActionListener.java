package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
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

    public DialogActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                Launcher.onPromptDialogClick((Launcher) obj, dialogInterface);
                return;
            case 1:
                LauncherSetting launcherSetting = (LauncherSetting) obj;
                launcherSetting.getClass();
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456);
                launcherSetting.startActivity(intent);
                dialogInterface.dismiss();
                return;
            case 2:
                ((UserFonts) obj).StopScaning();
                dialogInterface.dismiss();
                return;
            case 3:
                PanelHolder panelHolder = (PanelHolder) obj;
                panelHolder.getClass();
                Intent intent2 = new Intent();
                intent2.addFlags(268435456);
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // owner must be a ControlCenterPanel, or the cast throws.
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) panelHolder.owner;
                // A "package:" URI with this app's package name selects its app details screen.
                intent2.setData(Uri.fromParts("package", controlCenterPanel.panelContext.getPackageName(), null));
                ViewUtil.launchActivity(controlCenterPanel.panelContext, intent2);
                // The panel is closed after the launch, then the dialog is dismissed.
                controlCenterPanel.collapse();
                dialogInterface.dismiss();
                return;
            default:
                // The toggle's context must be an Activity. This branch does not dismiss the
                // dialog.
                ((Activity) (Context) ((BluetoothToggle) obj).context).requestPermissions(
                        new String[]{"android.permission.BLUETOOTH_CONNECT"}, 0);
                return;
        }
    }
}
