package app.media;

import android.media.session.MediaController;
import android.view.KeyEvent;

/**
 * Hands a media key to a player's session.
 */
public final class MediaKeyHelper {
    public static boolean dispatchKey(MediaController controller, KeyEvent event) {
        return controller.dispatchMediaButtonEvent(event);
    }
}
