/*
 * Caches the title view of a text-only row, found once by id, for view type 4 in
 * WallpaperListAdapter.
 */
package app.wallpaper.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.list_item_text);
    }
}
