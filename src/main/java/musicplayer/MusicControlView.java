package musicplayer;

import android.content.Context;
import android.widget.ImageView;

import panel.PanelCallback;

/**
 * A button of the control centre's music card. controlType says which: 1 the music app list, 2 the
 * player, 3 the previous track.
 */
public class MusicControlView extends ImageView {
    public final PanelCallback clickCallback;
    public final int controlType;

    public MusicControlView(Context context, PanelCallback clickCallback, int controlType) {
        super(context);
        this.clickCallback = clickCallback;
        this.controlType = controlType;
    }
}
