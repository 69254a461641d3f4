package com.model.creative.launcher;

import android.view.View;

/** A long press on the hotseat opens the system settings (SettingsOrAdInitRunnable kind 0). */
final class Launcher$45 implements View.OnLongClickListener {
    final Launcher this$0;

    Launcher$45(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public boolean onLongClick(View v) {
        v.post(new SettingsOrAdInitRunnable(this, 0));
        return true;
    }
}
