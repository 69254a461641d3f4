package player;

import android.media.MediaPlayer;

/**
 * The preview player of the clip screen and whether it is ready to play.
 */
public final class PlaybackState {
    public MediaPlayer mediaPlayer;
    public boolean isPrepared;
}
