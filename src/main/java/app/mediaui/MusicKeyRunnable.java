/*
 * When run, sends one media key through the listener service's myService: mode 0 sends PREVIOUS
 * and any other mode sends NEXT. SkipClickListener posts it 400 ms after a transport skip.
 */
package app.mediaui;

import android.view.KeyEvent;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class MusicKeyRunnable implements Runnable
{
    public final int mode;

    public MusicKeyRunnable(int mode)
    {
        this.mode = mode;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0 -> ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            default -> ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }
}
