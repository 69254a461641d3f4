package app.mediaui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.DispatchClickListener;

import app.wrapper.BlurRoot;

import com.model.creative.launcher.R;
import com.model.creative.launcher.blur.BlurView;
import com.model.creative.notificationtoolbar.NotificationCenterView;

/**
 * Toolbar row with the same blur setup as NotificationHolder.
 */
public final class ToolbarItemHolder extends RecyclerView.ViewHolder {

    public ToolbarItemHolder(NotificationListView listAdapter, View v) {
        super(v);
        // Assigned before the blur block, which reads adapter.blurRoot.
        adapter = listAdapter;

        titleView = v.findViewById(R.id.toolbar_title);
        iconView = v.findViewById(R.id.toolbar_icon);
        timeView = v.findViewById(R.id.toolbar_time);
        artistView = v.findViewById(R.id.toolbar_text);
        durationView = v.findViewById(R.id.toolbar_duration);

        // Blur is set up only when the layout has a BlurView and the adapter has a
        // blurRoot. Otherwise the row is drawn without blur.
        View blurView = v.findViewById(R.id.blur_container);
        if (blurView instanceof BlurView) {
            BlurRoot blurRoot = adapter.blurRoot;
            if (blurRoot != null) {
                BlurView blurView1 = (BlurView) blurView;
                // The cast throws if the blur root's target is not a NotificationCenterView.
                NotificationCenterView rootView = (NotificationCenterView) blurRoot.target;
                int blurRadius =
                        rootView.getResources().getDimensionPixelSize(R.dimen.notification_center_blur_radius);
                blurView1.createBlurDrawable(rootView.blurSource, blurRadius);
            }
        }

        // Only the whole row listens for clicks.
        v.setOnClickListener(new DispatchClickListener(this, 24));
    }

    public final TextView durationView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView artistView;
    public final NotificationListView adapter;
}
