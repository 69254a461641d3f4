package rahmen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.model.creative.launcher.R;

import java.util.List;

import app.actions.ActionClickListener;
import app.crop.CropPhotoState;

/**
 * The photo-frame ("rahmen") widget: shows the framed photo that CropPhotoActivity kept for it, again each time that
 * screen tells of a new one; a tap picks another.
 */
public class RahmenWidget extends ImageView {
    /** Sent by CropPhotoActivity once it has kept a widget's new photo. */
    public static final String ACTION_UPDATE = "com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT";

    public final int widgetId;
    final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPhoto();
        }
    };

    public RahmenWidget(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        setOnClickListener(new ActionClickListener(this, 10));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The update comes from this app only.
        getContext().registerReceiver(updateReceiver, new IntentFilter(ACTION_UPDATE), Context.RECEIVER_NOT_EXPORTED);
        showPhoto();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(updateReceiver);
        super.onDetachedFromWindow();
    }

    void showPhoto() {
        List<String> photos = new CropPhotoState.Store(getContext(), widgetId).load().photoNames;
        if (photos.isEmpty()) {
            setImageResource(R.drawable.ic_circle_24dp);
        } else {
            setImageBitmap(BitmapFactory.decodeFile(getContext().getFileStreamPath(photos.get(0)).getPath()));
        }
    }
}
