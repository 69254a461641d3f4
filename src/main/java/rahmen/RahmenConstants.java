package rahmen;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.model.creative.launcher.R;

import app.actions.ActionClickListener;

/** The photo-frame ("rahmen") widget: shows its photo from "rahmen_pref"; a tap picks another. */
public class RahmenConstants extends ImageView {
    public final int widgetId;

    public RahmenConstants(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        setOnClickListener(new ActionClickListener(this, 10));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String photo = getContext().getSharedPreferences("rahmen_pref", Context.MODE_PRIVATE).getString("photo_" + widgetId, null);
        if (photo != null) {
            setImageURI(Uri.parse(photo));
        } else {
            setImageResource(R.drawable.ic_circle_24dp);
        }
    }
}
