/*
 * Shows ListItem entries as full rows on top of CompatRecyclerAdapter, whose creation is split
 * into two hooks. onCreateContentView inflates the row layout, and onCompatCreateViewHolder wraps
 * the view it is handed in an ItemViewHolder. Binding sets the dark-theme colors, the title, the
 * thumbnail and a menu listener tied to the row's position.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.CompatRecyclerAdapter;
import model.ListItem;

import java.util.ArrayList;

public final class ItemListAdapter extends CompatRecyclerAdapter {
    public final boolean darkTheme;
    public ItemActionListener clickListener;
    public final ArrayList items;

    public ItemListAdapter(
            final ArrayList items, final boolean darkTheme) {
        this.items = items;
        this.darkTheme = darkTheme;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (this.darkTheme) {
            itemViewHolder.container.setBackgroundColor(0xFF171717);
            itemViewHolder.title.setTextColor(0xFFFFFFFF);
        }
        itemViewHolder.title.setText(((ListItem) this.items.get(position)).title);
        Drawable drawable = ((ListItem) this.items.get(position)).icon;
        // Set as the image content, whereas the compact rows place the icon as a background.
        itemViewHolder.thumbnail.setImageDrawable(drawable);
        // Rebuilt on every bind so the listener carries the position the holder now shows.
        final ItemClickListener itemClickListener = new ItemClickListener(this, position, itemViewHolder);
        itemViewHolder.menuButton.setOnClickListener(itemClickListener);
    }

    @Override
    public final View onCreateContentView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_anime, parent, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView) {
        return new ItemViewHolder(realContentView);
    }
}
