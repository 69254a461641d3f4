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
    /** The control centre's button on the screen's right edge; a tap opens the panel. It hides while an app is fullscreen. */
    public app.ui.HideInFullscreenLayout edgeButton;
    static final String EDGE_PREFS = "pref_control_center_prefernce";
    private final android.content.SharedPreferences.OnSharedPreferenceChangeListener edgeHeightListener = (prefs, key) -> placeEdgeButton();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = sInstance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        placeEdgeButton();
        getSharedPreferences(EDGE_PREFS, 0).registerOnSharedPreferenceChangeListener(edgeHeightListener);
    }

    @Override
    public void onDestroy() {
        if (notificationCenterView != null) windowManager.removeView(notificationCenterView);
        if (controlCenterPanel != null) windowManager.removeView(controlCenterPanel);
        if (edgeButton != null) windowManager.removeView(edgeButton);
        getSharedPreferences(EDGE_PREFS, 0).unregisterOnSharedPreferenceChangeListener(edgeHeightListener);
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
            windowManager.addView(closedByTapOrBack(notificationCenterView, () -> notificationCenterView.setShowing(false)), overlayParams());
        }
        notificationCenterView.setShowing(true);
        notificationCenterView.requestFocus();
        return true;
    }

    /** Shows the control centre; false when this app may not draw over other apps. */
    public boolean openControlCenter() {
        if (!Settings.canDrawOverlays(this)) return false;
        if (controlCenterPanel == null) {
            controlCenterPanel = new com.welrovan.controlcenter.ControlCenterPanel(this);
            windowManager.addView(closedByTapOrBack(controlCenterPanel, () -> controlCenterPanel.collapse()), overlayParams());
        }
        controlCenterPanel.setVisibility(android.view.View.VISIBLE);
        controlCenterPanel.requestFocus();
        return true;
    }

    /** A tap on an empty part of the overlay, or Back while it has the focus, closes it. */
    private static android.view.View closedByTapOrBack(android.view.View overlay, Runnable close) {
        overlay.setOnClickListener(v -> close.run());
        overlay.setFocusableInTouchMode(true);
        overlay.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) close.run();
            return keyCode == android.view.KeyEvent.KEYCODE_BACK;
        });
        return overlay;
    }

    private static WindowManager.LayoutParams overlayParams() {
        return new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
    }

    /** The edge button as ControlCenterButtonSetting previews it: a word on a plain blue bar. */
    public static android.widget.TextView newEdgeButton(android.content.Context context) {
        android.widget.TextView button = new android.widget.TextView(context);
        button.setText(com.model.creative.launcher.R.string.control_center_button_preview);
        button.setBackgroundColor(0xCC2196F3);
        button.setTextColor(0xFFFFFFFF);
        return button;
    }

    public static WindowManager.LayoutParams edgeButtonParams(int type, int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 160, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | flags, PixelFormat.TRANSLUCENT);
        params.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
        return params;
    }

    /** Puts the edge button at the height saved by ControlCenterButtonSetting (percent of the room left, as its preview). */
    void placeEdgeButton() {
        if (!Settings.canDrawOverlays(this)) return;
        WindowManager.LayoutParams params = edgeButtonParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0);
        params.y = (getResources().getDisplayMetrics().heightPixels - params.height - util.ViewUtil.navBarHeight(this))
                * getSharedPreferences(EDGE_PREFS, 0).getInt("pref_control_center_button_y_progress", 50) / 100;
        if (edgeButton == null) {
            edgeButton = new app.ui.HideInFullscreenLayout(this);
            edgeButton.container.addView(newEdgeButton(this));
            edgeButton.setOnClickListener(v -> openControlCenter());
            edgeButton.topOffset = params.y;
            windowManager.addView(edgeButton, params);
        } else {
            // At its height the window's top is at params.y on screen only while an app covers the status bar.
            edgeButton.topOffset = params.y;
            windowManager.updateViewLayout(edgeButton, params);
        }
    }
}
