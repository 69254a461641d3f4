/*
 * Seeks the active media session when the user drags a progress bar, reading the progress value as
 * seconds.
 */
package app.mediaui;

import android.os.Build;
import android.widget.SeekBar;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public SeekBarListener()
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser)
    {
        // Only user drags seek; progress set from code sends no seek. A controller must exist and
        // the API level must be 21 or higher.
        if (fromUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ShowBadgeListenerService.getMediaController() != null)
        {
            // Seconds become milliseconds: progress 90 gives seekTo(90000).
            ShowBadgeListenerService.getMediaController().getTransportControls().seekTo(progress * 1000);
        }
    }
}
