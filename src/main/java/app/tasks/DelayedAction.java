package app.tasks;

import android.view.KeyEvent;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * Runs after a music card button: kind 1 (after stop) refreshes the open notification lists, so
 * the card shows the stopped state; kind 2 (after play) also sends the play key, for players that
 * ignore transport controls.
 */
public final class DelayedAction implements Runnable {
    public final int kind;

    public DelayedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
        }
        ShowBadgeListenerService.notifyChanged();
    }
}
