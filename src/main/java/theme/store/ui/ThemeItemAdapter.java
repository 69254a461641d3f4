/*
 * Pads each related-theme cell by 4 dp on every side, using the detail activity's display density.
 * This leaves 8 dp between cells.
 */
package theme.store.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemeDetailActivity;

/** Spacing of the two-column grid of related themes under a detail page. */
public final class ThemeItemAdapter extends RecyclerView.ItemDecoration {
    public final ThemeDetailActivity activity;
    public final ThemeLatestAdapter adapter;

    public ThemeItemAdapter(ThemeDetailActivity activity, ThemeLatestAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast truncates, so density 2.625 gives 10.5 and becomes 10 px.
        int space = (int) (4 * activity.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
