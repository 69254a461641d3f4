package app.mediaui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wrapper.BlurRoot;

import com.model.creative.launcher.R;
import com.model.creative.launcher.blur.BlurView;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.weather.widget.HolderClickListener;

/**
 * General notification that displays title, text, and an icon.
 */
public final class NotificationHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter supplies the blurRoot used for blur setup, and it stays reachable from
     * click handlers.
     */
    public final NotificationListView adapter;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView artistView;
    public final TextView durationView;
    public final TextView statusView;

    public NotificationHolder(NotificationListView listAdapter, View v) {
        super(v);
        adapter = listAdapter;

        iconView = v.findViewById(R.id.icon);
        titleView = v.findViewById(R.id.title);
        timeView = v.findViewById(R.id.time);
        artistView = v.findViewById(R.id.text);
        durationView = v.findViewById(R.id.duration);
        statusView = v.findViewById(R.id.status);

        // Blur is set up only when the layout has a BlurView and the adapter has a
        // blurRoot. Otherwise the row is drawn without blur.
        View blurView = v.findViewById(R.id.blur_container);
        if (blurView instanceof BlurView) {
            BlurRoot blurRoot = adapter.blurRoot;
            if (blurRoot != null) {
                BlurView blurView1 = (BlurView) blurView;
                // The blur root's target must be a NotificationCenterView, or this cast throws.
                NotificationCenterView rootView = (NotificationCenterView) blurRoot.target;
                // The radius is a dimension resource converted to whole pixels.
                int blurRadius =
                        rootView.getResources().getDimensionPixelSize(R.dimen.notification_center_blur_radius);
                blurView1.createBlurDrawable(rootView.blurSource, blurRadius);
            }
        }

        // The whole row is the click target.
        v.setOnClickListener(new HolderClickListener(this, 18));
    }
}
