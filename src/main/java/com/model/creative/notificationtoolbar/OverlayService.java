package com.model.creative.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Keeps the notification center in an overlay window above other apps, to be opened from the home
 * screen's widgets. Drawing over other apps needs the user's permission.
 */
public class OverlayService extends Service {
    public static OverlayService instance;
    /** The same running service, under the name the list's click handlers read. */
    public static OverlayService sInstance;
    /** The notification centre. */
    public NotificationCenterView notificationCenterView;
    /** The control centre. */
    public com.welrovan.controlcenter.ControlCenterPanel controlCenterPanel;
    WindowManager windowManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = sInstance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        if (notificationCenterView != null) windowManager.removeView(notificationCenterView);
        if (controlCenterPanel != null) windowManager.removeView(controlCenterPanel);
        notificationCenterView = null;
        controlCenterPanel = null;
        instance = sInstance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Shows the notification center; false when this app may not draw over other apps. */
    public boolean openNotificationCenter() {
        if (!Settings.canDrawOverlays(this)) return false;
        if (notificationCenterView == null) {
            notificationCenterView = new NotificationCenterView(this);
            windowManager.addView(notificationCenterView, overlayParams());
        }
        notificationCenterView.setShowing(true);
        return true;
    }

    /** Shows the control centre; false when this app may not draw over other apps. */
    public boolean openControlCenter() {
        if (!Settings.canDrawOverlays(this)) return false;
        if (controlCenterPanel == null) {
            controlCenterPanel = new com.welrovan.controlcenter.ControlCenterPanel(this);
            windowManager.addView(controlCenterPanel, overlayParams());
        }
        controlCenterPanel.setVisibility(android.view.View.VISIBLE);
        return true;
    }

    private static WindowManager.LayoutParams overlayParams() {
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
    }
}
