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
    /** On the home screen: shows the photo again each time the editor keeps one (held here, as the prefs hold it weakly). */
    android.content.SharedPreferences.OnSharedPreferenceChangeListener savedListener;

    public FrameWidgetView(Context context) {
        super(context);
        frameContext = context;
        setOnClickListener(new DispatchClickListener(this, 6));
    }

    /** The frame widget on the home screen: the photo that its editor (FrameEditActivity) kept for it; a tap opens the editor. */
    public FrameWidgetView(Context context, int appWidgetId) {
        this(context);
        String key = util.MathUtils.buildKey(appWidgetId, "frame_widget_", "_photo_path");
        savedListener = (prefs, changed) -> {
            if (!key.equals(changed)) return;
            String photo = prefs.getString(key, "");
            if (photo.isEmpty()) setImageResource(com.model.creative.launcher.R.drawable.ic_circle_24dp);
            else setImageBitmap(android.graphics.BitmapFactory.decodeFile(context.getFileStreamPath(photo).getPath()));
        };
        android.content.SharedPreferences prefs = context.getSharedPreferences("widget_box_pref", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(savedListener);
        savedListener.onSharedPreferenceChanged(prefs, key);
        setOnClickListener(v -> context.startActivity(new android.content.Intent(context, com.widgetbox.lib.framewidget.FrameEditActivity.class)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)));
    }

    /** Shows the slot's crop, else its source photo. */
    public void showPhoto(int slot) {
        Uri photo = frame.getCrops().get(slot);
        if (photo == null || Uri.EMPTY.equals(photo)) photo = frame.getSources().get(slot);
        if (photo != null) setImageURI(photo);
    }
}
