/*
 * Handles taps on the music card's playback buttons, choosing its behaviour by the mode fixed at
 * construction. Mode 0, set on playPauseButton, tears playback down: it calls closeMpController,
 * sends stop through the transport controls and as key events to the controller, sends the same
 * keys through AudioManager, then posts a delayed action on the button. Any other mode toggles
 * between play and pause based on the current playback state and posts a follow-up on the
 * adapter's handler 400 ms later.
 */
package app.mediaui;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.media.MediaKeyHelper;
import app.tasks.DelayedAction;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class MediaControlClickListener implements View.OnClickListener
{
    public final int mode;
    public final MusicViewHolder holder;

    public MediaControlClickListener(MusicViewHolder musicViewHolder, int mode)
    {
        this.mode = mode;
        holder = musicViewHolder;
    }

    @Override
    public void onClick(View v)
    {
        // Arrow cases do not fall through, so mode 0 never reaches the toggle branch.
        switch (mode)
        {
            case 0 ->
            {
                // Each of the three steps has its own try block, so an exception in one does not
                // stop the later ones; only a failure in the AudioManager step skips the delayed
                // action.
                try
                {
                    // closeMpController is called only while the service instance exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ShowBadgeListenerService.myService != null)
                    {
                        ShowBadgeListenerService.closeMpController();
                    }
                } catch (Exception ignored)
                {
                }
                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        // Stop is sent three ways: transport stop, then STOP and CLOSE key-down
                        // events to the controller through MediaKeyHelper, then the same keys
                        // through AudioManager below.
                        ShowBadgeListenerService.getMediaController().getTransportControls().stop();
                        MediaKeyHelper.dispatchKey(ShowBadgeListenerService.getMediaController(), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                        MediaKeyHelper.dispatchKey(ShowBadgeListenerService.getMediaController(), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
                    }
                } catch (Exception ignored)
                {
                }
                try
                {
                    AudioManager audio = (AudioManager) holder.adapter.context.getSystemService(Context.AUDIO_SERVICE);
                    // dispatchMediaKeyEvent needs API 19; below that no key is sent, but the
                    // delayed action is still posted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    {
                        audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));
                        audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
                    }
                } catch (Exception ignored)
                {
                    // If the audio step throws, the delayed follow-up is not posted.
                    return;
                }
                // Posting on the button runs the action on the UI thread one second after the stop
                // keys.
                holder.playPauseButton.postDelayed(new DelayedAction(1), 1000);
            }
            default ->
            {
                try
                {
                    // MediaController needs API 21, so older devices ignore the tap.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    {
                        return;
                    }
                    MediaController mediaController = ShowBadgeListenerService.getMediaController();
                    int state = mediaController.getPlaybackState().getState();
                    Handler handler;
                    // Only STATE_PLAYING counts as playing; paused, buffering, stopped and every
                    // other state lead to play. Example: PLAYING gives pause() now and a
                    // PauseKeyRunnable after 400 ms; PAUSED gives play() and DelayedAction(2)
                    // after 400 ms.
                    if (state == PlaybackState.STATE_PLAYING)
                    {
                        mediaController.getTransportControls().pause();
                        handler = holder.adapter.handler;
                        // The pause is repeated 400 ms later as a media key event sent through the
                        // service.
                        handler.postDelayed(new PauseKeyRunnable(), 400);
                    } else
                    {
                        mediaController.getTransportControls().play();
                        handler = holder.adapter.handler;
                        handler.postDelayed(new DelayedAction(2), 400);
                    }
                } catch (Exception ignored)
                {
                }
            }
        }
    }
}
