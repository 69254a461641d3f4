/*
 * Sets only the bottom offset of each sidebar page; the other sides keep what RecyclerView passes
 * in.
 */
package app.frame;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A small gap under every sidebar page but the last. */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Pages before the last get 4 dp (12 px at density 3); the last page, and a view with no
        // adapter position (-1), get 0.
        outRect.bottom = position >= 0 && position < state.getItemCount() - 1
                ? (int) (4 * view.getResources().getDisplayMetrics().density) : 0;
    }
}
