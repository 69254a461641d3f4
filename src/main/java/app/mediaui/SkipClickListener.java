/*
 * Skips to the previous track (mode 0) or the next track (any other mode) on the listener
 * service's media controller when the music card's skip buttons are tapped. After the transport
 * skip, it posts a MusicKeyRunnable for the same direction on the adapter's handler 400 ms later,
 * but only when the service reports that the session lacks that skip action. Exceptions, such as
 * one from a missing controller, are swallowed and the tap is lost.
 */
package app.mediaui;

import android.media.session.PlaybackState;
import android.os.Build;
import android.view.View;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class SkipClickListener implements View.OnClickListener
{
    public final int mode;
    public final MusicViewHolder holder;

    public SkipClickListener(MusicViewHolder musicViewHolder, int mode)
    {
        this.mode = mode;
        holder = musicViewHolder;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            case 0 ->
            {
                try
                {
                    // Below API 21 there are no media session calls, so the tap does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        ShowBadgeListenerService.getMediaController().getTransportControls().skipToPrevious();
                        // 400 ms later the same skip is also sent as a key event, for players that
                        // do not declare the transport skip (a player honouring both would skip twice).
                        if (!ShowBadgeListenerService.supports(PlaybackState.ACTION_SKIP_TO_PREVIOUS))
                            holder.adapter.handler.postDelayed(new MusicKeyRunnable(0), 400);
                    }
                } catch (Exception ignored)
                {
                }
            }
            default ->
            {
                try
                {
                    // Mirrors the previous-track branch, using skipToNext, ACTION_SKIP_TO_NEXT and
                    // MusicKeyRunnable mode 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        ShowBadgeListenerService.getMediaController().getTransportControls().skipToNext();
                        if (!ShowBadgeListenerService.supports(PlaybackState.ACTION_SKIP_TO_NEXT))
                            holder.adapter.handler.postDelayed(new MusicKeyRunnable(1), 400);
                    }
                } catch (Exception ignored)
                {
                }
            }
        }
    }
}
