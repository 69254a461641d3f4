/*
 * When run, sends a MEDIA_PAUSE key through the service's myService; MediaControlClickListener
 * posts it 400 ms after a transport pause.
 */
package app.mediaui;

import android.view.KeyEvent;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class PauseKeyRunnable implements Runnable {
    @Override
    public void run() {
        ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }
}
