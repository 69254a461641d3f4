/*
 * Drives the music stream's volume from the bar's 0 to 100 level.
 */
package controlbar;

import android.content.Context;
import android.media.AudioManager;

/** The media volume bar: its level is the music stream's volume. */
public class VolumeControlView extends ControlBarView {
    public VolumeControlView(Context context) {
        super(context);
    }

    @Override
    public void setLevel(int level) {
        super.setLevel(level);
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // this.level is already clamped by the superclass. With a maximum of 15, level 50 gives 50
        // * 15 / 100 = 7 by integer division, and flags 0 shows no system volume panel.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, this.level * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }
}
