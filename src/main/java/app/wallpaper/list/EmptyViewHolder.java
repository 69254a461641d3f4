package app.wallpaper.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row shown when there is nothing to list. */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
