package com.model.creative.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** On a new wallpaper, blurs it again for the control centre in the background (Folder$7 case 7). */
final class Launcher$4 extends BroadcastReceiver {
    final Launcher this$0;

    Launcher$4(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new Folder$7(this, 7)).start();
    }
}
