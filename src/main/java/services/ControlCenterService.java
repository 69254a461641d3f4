package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.model.creative.notificationtoolbar.OverlayService;

import controlcenter.ControlCenterBinder;

/**
 * Keeps the control centre available while it is enabled: the launcher binds to it, start() brings up
 * the overlay that hosts the panel, update() tells the panel to redraw its background.
 */
public class ControlCenterService extends Service {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_STARTED = 1;
    public static int sState = STATE_STOPPED;

    @Override
    public IBinder onBind(Intent intent) {
        return new ControlCenterBinder(this);
    }

    @Override
    public void onDestroy() {
        sState = STATE_STOPPED;
        super.onDestroy();
    }

    public void start() {
        startService(new Intent(this, OverlayService.class));
        sState = STATE_STARTED;
    }

    /** The wallpaper or the panel's settings changed: the panel redraws its background. */
    public void update() {
        sendBroadcast(new Intent("action_change_control_center_background").setPackage(getPackageName()));
    }
}
