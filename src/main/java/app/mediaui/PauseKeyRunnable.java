package app.mediaui;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * Sends a pause key after a delay. myService must be non-null when it runs.
 */
public final class PauseKeyRunnable implements Runnable {
    @Override
    public void run() {
        // 127 = KEYCODE_MEDIA_PAUSE
        ShowBadgeListenerService.myService.sendMusicKeyEvent(127);
    }
}
