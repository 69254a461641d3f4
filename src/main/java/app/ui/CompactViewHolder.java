/*
 * Holds the views of one compact row, found by id once when the holder is built so that binding
 * can reach them directly.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CompactViewHolder extends RecyclerView.ViewHolder {
    public final ImageView menuButton;
    public final TextView title;
    public final ImageView thumbnail;
    public final RelativeLayout container;
    /**
     * Taken from the row view, so it is the context the row was inflated with.
     */
    public final Context context;

    public CompactViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.list_item_title);
        this.menuButton = itemView.findViewById(R.id.itemMenuButton);
        this.thumbnail = itemView.findViewById(R.id.list_item_thumbnail);
        this.container = itemView.findViewById(R.id.containerRelativeLayout);
        this.context = itemView.getContext();
    }
}
