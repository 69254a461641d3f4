/*
 * Builds a frame holding one play button, whose tap goes to a ClickActionDispatcher with code 13.
 * It also offers a static helper that sends a media key to the audio system. The constructor
 * stores the application context in a static field, so sendMediaKey works only after at least one
 * of these views has been built.
 */
package musicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;

/** The music widget: its play button plays or pauses whatever player is active. */
public class MusicPlayComponentView extends FrameLayout {
    private static Context appContext;
    public final ImageView playButton;

    public MusicPlayComponentView(Context context) {
        super(context);
        appContext = context.getApplicationContext();
        playButton = new ImageView(context);
        playButton.setBackgroundResource(R.drawable.music_widget_play);
        playButton.setOnClickListener(new ClickActionDispatcher(this, 13));
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sends a media key press and release to the active player. */
    public static void sendMediaKey(int keyCode) {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        // The same uptime serves as both down time and event time for both events, so the pair
        // reads as one instant keystroke.
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        // A press followed by its release makes one complete key stroke for the active player.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
