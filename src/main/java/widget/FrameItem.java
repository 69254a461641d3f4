package widget;

import android.net.Uri;

import java.util.HashMap;

/** The photos of a frame widget's slots: the picked source and its crop, by slot. */
public class FrameItem extends com.widgetbox.lib.framewidget.FrameEditActivity.FrameData {
    private final HashMap<Integer, Uri> sources = new HashMap<>();
    private final HashMap<Integer, Uri> crops = new HashMap<>();

    public HashMap<Integer, Uri> getSources() {
        return sources;
    }

    public HashMap<Integer, Uri> getCrops() {
        return crops;
    }
}
