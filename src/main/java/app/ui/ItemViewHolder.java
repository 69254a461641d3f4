/*
 * Holds the views of one full row, found by id once at construction; it has the compact holder's
 * views plus a badge.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView menuButton;
    public final TextView title;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final RelativeLayout container;
    public final Context context;

    /**
     * Every lookup searches only the given row view, so each field points into that one row.
     */
    public ItemViewHolder(final View view) {
        super(view);
        this.title = view.findViewById(R.id.list_item_title);
        this.menuButton = view.findViewById(R.id.itemMenuButton);
        this.thumbnail = view.findViewById(R.id.list_item_thumbnail);
        this.badge = view.findViewById(R.id.list_item_badge);
        this.container = view.findViewById(R.id.containerRelativeLayout);
        this.context = view.getContext();
    }
}
