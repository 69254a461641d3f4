/*
 * Handles a settings dialog click by kind. Kind 0 runs makeDefaultLauncherPre and then
 * updateDefaultLauncherState with false on the listener's outer LauncherSetting. Kind 1 records a
 * desktop-search cancel event for the launcher and closes. Any other kind opens a confirmation
 * dialog with the restore-setting title and message.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import prefs.PrefsHelper;

public final class SettingsDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;

    public final Object target;

    public SettingsDialogClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                LauncherSetting setting = ((LauncherSetting.DefaultLauncherListener) target).outer;

                try {
                    LauncherSetting.makeDefaultLauncherPre(setting);
                    LauncherSetting.updateDefaultLauncherState(setting, false);
                    dialogInterface.dismiss();
                    return;
                } catch (Exception unused) {
                    // If either call throws, the dialog stays open and nothing is reported.
                    return;
                }

            case 1:
                PrefsHelper.recordEvent(((Launcher) target).getApplicationContext(), "click_desktop_search_cancel");
                dialogInterface.dismiss();
                return;
            default:
                LauncherSetting launcherSetting = (LauncherSetting) target;
                // The clicked button index becomes the confirm listener's second argument; the
                // cancel button has a null listener, so it only closes the new dialog.
                new MaterialAlertDialogBuilder(launcherSetting).setTitle(R.string.dialog_title_restore_setting).setMessage(R.string.dialog_message_restore_setting).setPositiveButton(R.string.dialog_btn_restore_setting, new LockPatternDialogClickListener(launcherSetting, which)).setNegativeButton(R.string.dialog_btn_cancel_lock_pattern, null).show();
                return;
        }
    }
}
