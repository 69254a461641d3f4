/*
 * Holds the views of one calendar event row, each looked up once by id in the inflated
 * l_calendar_item layout. These are the title and description texts, the color icon, and the
 * LinearLayout whose left margin ItemListAdapter adjusts.
 */
package app.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    public ItemViewHolder(View view) {
        super(view);
        this.title = view.findViewById(R.id.calendar_desc_tv_title);
        this.container = view.findViewById(R.id.calendar_desc_tv_container);
        this.subtitle = view.findViewById(R.id.calendar_desc_tv_desc);
        this.icon = view.findViewById(R.id.calendar_desc_icon);
    }
}
