package musicplayer;

import android.content.Context;
import android.widget.ImageView;

import panel.PanelHolder;

/**
 * A button of the control centre's music card. controlType says which: 1 the music app list, 2 the
 * player, 3 the previous track.
 */
public class MusicControlView extends ImageView {
    public final PanelHolder panelHolder;
    public final int controlType;

    public MusicControlView(Context context, PanelHolder panelHolder, int controlType) {
        super(context);
        this.panelHolder = panelHolder;
        this.controlType = controlType;
    }
}
