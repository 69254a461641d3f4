/*
 * Shows a list of ListItem entries as compact rows. onCreateViewHolder inflates one row per
 * holder. onBindViewHolder fills the holder's title and thumbnail from the item at that position
 * and gives its menu button a fresh click handler. The theme flag is fixed at construction, so all
 * rows share one color scheme.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listener.CompactClickListener;
import model.ListItem;

import java.util.ArrayList;

public final class CompactAdapter extends RecyclerView.Adapter {
    public final boolean darkTheme;
    public CompactActionListener clickListener;
    /**
     * The adapter keeps the caller's list. Each read casts its element to ListItem, and its size
     * sets getItemCount.
     */
    public final ArrayList items;

    public CompactAdapter(ArrayList items, boolean darkTheme) {
        this.items = items;
        this.darkTheme = darkTheme;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CompactViewHolder compactViewHolder = (CompactViewHolder) holder;
        // Colors are only written when dark; darkTheme is final, so a recycled holder never needs
        // them reset.
        if (this.darkTheme) {
            compactViewHolder.container.setBackgroundColor(0xFF171717);
            compactViewHolder.title.setTextColor(0xFFFFFFFF);
        }
        compactViewHolder.title.setText(((ListItem) this.items.get(position)).title);
        Drawable drawable = ((ListItem) this.items.get(position)).icon;
        compactViewHolder.thumbnail.setBackgroundDrawable(drawable);
        // A new listener is built on each bind with the current position, so a recycled holder's
        // button follows the row it now shows.
        CompactClickListener compactClickListener = new CompactClickListener(this, compactViewHolder, position);
        compactViewHolder.menuButton.setOnClickListener(compactClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_anime_compact, parent, false));
    }
}
