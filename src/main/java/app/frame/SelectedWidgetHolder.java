/*
 * Holds the views of one row in the list of chosen sidebar widgets, looked up once at creation.
 * Unlike the available-widget row, it has no badge view.
 */
package app.frame;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class SelectedWidgetHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    public final ImageView actionButton;
    public final RelativeLayout row;
    public final Context context;

    public SelectedWidgetHolder(View itemView) {
        super(itemView);

        label = itemView.findViewById(R.id.widget_title);
        actionButton = itemView.findViewById(R.id.action_button);
        icon = itemView.findViewById(R.id.widget_icon);
        row = itemView.findViewById(R.id.item_wrapper);
        // Taken from the row view, so it is the context the row was inflated with.
        this.context = itemView.getContext();
    }
}
