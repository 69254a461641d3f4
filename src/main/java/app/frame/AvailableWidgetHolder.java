/*
 * Holds the views of one row in the list of widgets that can still be added. They are looked up
 * once, when the row view is created, so binding does not search the view tree again.
 */
package app.frame;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class AvailableWidgetHolder extends RecyclerView.ViewHolder {
    public final ImageView badge;
    public final ImageView icon;
    public final TextView label;
    public final ImageView actionButton;
    public final RelativeLayout row;
    public final Context context;
    
    public AvailableWidgetHolder(View itemView) {
        super(itemView);
        
        label = itemView.findViewById(R.id.widget_title);
        actionButton = itemView.findViewById(R.id.action_button);
        icon = itemView.findViewById(R.id.widget_icon);
        badge = itemView.findViewById(R.id.badge);
        row = itemView.findViewById(R.id.item_wrapper);
        // The context comes from the row view, so it is the context the row was inflated with.
        this.context = itemView.getContext();
    }
}
