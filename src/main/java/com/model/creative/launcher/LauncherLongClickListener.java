/*
 * On a long press, builds and shows a dialog that offers to manage notifications. The positive
 * button goes to ActivityDialogClickListener with kind 1, the launcher's notification-management
 * handler. The negative button goes to SettingsDialogClickListener2 with kind 1, which records a
 * cancel event and dismisses.
 */
package com.model.creative.launcher;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.setting.data.SettingData;

public final class LauncherLongClickListener implements View.OnLongClickListener {
    public final Launcher launcher;

    public LauncherLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The second argument is the theme overlay resource the builder applies.
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(launcher, 2132017535);
        materialAlertDialogBuilder.setTitle(R.string.dialog_title_manage_notificationx);
        TextView textView = new TextView(launcher);
        textView.setText(launcher.getResources().getString(R.string.dialog_msg_manage_notificationx));
        textView.setTextSize(15.0f);
        textView.setPadding(20, 10, 10, 20);
        if (!SettingData.getNightModeEnable(launcher)) {
            // MEASURED_STATE_MASK is 0xFF000000, opaque black, set as the text colour only when
            // night mode is off.
            textView.setTextColor(ViewCompat.MEASURED_STATE_MASK);
        }
        materialAlertDialogBuilder.setView(textView);
        materialAlertDialogBuilder.setPositiveButton(R.string.dialog_btn_manage_notificationx, new ActivityDialogClickListener(launcher, 1));
        materialAlertDialogBuilder.setNegativeButton(R.string.cancel, new SettingsDialogClickListener2(launcher, 1)).show();
        // Returning false leaves the long press unconsumed, so other long-click handling still
        // runs.
        return false;
    }
}
