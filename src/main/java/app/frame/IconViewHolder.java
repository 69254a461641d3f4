/*
 * Looks up the icon ImageView and label TextView of one inflated app cell once, so that AppAdapter
 * can bind them without repeating the lookups.
 */
package app.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView label;

    public IconViewHolder(View view) {
        super(view);
        this.icon = view.findViewById(2131362736);
        this.label = view.findViewById(2131363071);
    }
}
