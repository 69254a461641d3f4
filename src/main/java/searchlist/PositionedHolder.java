package searchlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a search page list, asked for its place when tapped. */
public final class PositionedHolder extends RecyclerView.ViewHolder {
    public PositionedHolder(View itemView) {
        super(itemView);
    }
}
