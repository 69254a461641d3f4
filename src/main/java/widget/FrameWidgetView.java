package widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import app.actions.DispatchClickListener;

/** A photo-frame widget: its frame's slot photo; tapping it picks a new photo for the slot. */
public class FrameWidgetView extends ImageView {
    public final Context frameContext;
    public final FrameItem frame = new FrameItem();
    public String themeFrame;
    public int whichPhoto;
    /** The file name of the last capture of the frame; "" when it could not be saved. */
    public String savedPath;

    public FrameWidgetView(Context context) {
        super(context);
        frameContext = context;
        setOnClickListener(new DispatchClickListener(this, 6));
    }

    /** Shows the slot's crop, else its source photo. */
    public void showPhoto(int slot) {
        Uri photo = frame.getFrame_item_crop().get(slot);
        if (photo == null || Uri.EMPTY.equals(photo)) photo = frame.getFrame_item_source().get(slot);
        if (photo != null) setImageURI(photo);
    }
}
