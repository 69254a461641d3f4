package com.model.creative.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that draws the notification and control centre panels over other apps. */
public class OverlayService extends Service {
    public static OverlayService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Shows the notification centre; false when no panel is attached. */
    public boolean openNotificationCenter() {
        return false;
    }

    /** Shows the control centre; false when no panel is attached. */
    public boolean openControlCenter() {
        return false;
    }
}
