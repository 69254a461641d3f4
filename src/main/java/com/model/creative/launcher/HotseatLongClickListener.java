package com.model.creative.launcher;

import android.view.View;

/** A long press on the hotseat opens the system settings (SettingsOrAdInitRunnable kind 0). */
final class HotseatLongClickListener implements View.OnLongClickListener {
    final Launcher launcher;

    HotseatLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onLongClick(View v) {
        v.post(new SettingsOrAdInitRunnable(this, 0));
        return true;
    }
}
