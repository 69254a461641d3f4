package widget;

import android.net.Uri;

import java.util.HashMap;

/** The photos of a frame widget's slots: the picked source and its crop, by slot. */
public class FrameItem extends com.widgetbox.lib.framewidget.FrameEditActivity.FrameData {
    private final HashMap<Integer, Uri> frame_item_source = new HashMap<>();
    private final HashMap<Integer, Uri> frame_item_crop = new HashMap<>();

    public HashMap<Integer, Uri> getFrame_item_source() {
        return frame_item_source;
    }

    public HashMap<Integer, Uri> getFrame_item_crop() {
        return frame_item_crop;
    }
}
