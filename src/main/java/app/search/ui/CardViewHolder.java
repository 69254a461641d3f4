/*
 * Holds the title text and icon image of one card row, looked up once when the row's view is
 * inflated so CardAdapter can rebind them without new lookups.
 */
package app.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public final ImageView icon;

    public CardViewHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.title);
        this.icon = itemView.findViewById(R.id.icon);
        ImageView drag = itemView.findViewById(R.id.drag);
    }

}
