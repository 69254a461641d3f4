package theme.store.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the built-in style grid: each tile gets half a margin on each side and a full margin
 * below, and the outer columns a full margin at the screen edge.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ThemeGridAdapter adapter;
    public final int margin;
    public final int halfMargin;

    public GridSpacingDecoration(ThemeGridAdapter adapter, int margin, int halfMargin) {
        this.adapter = adapter;
        this.margin = margin;
        this.halfMargin = halfMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % adapter.spanCount;
        outRect.left = column == 0 ? margin : halfMargin;
        outRect.right = column == adapter.spanCount - 1 ? margin : halfMargin;
        outRect.bottom = margin;
    }
}
