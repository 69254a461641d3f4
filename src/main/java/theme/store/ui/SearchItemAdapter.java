/*
 * Gives every search result cell the same padding on all four sides. Neighbouring cells therefore
 * sit twice that apart, and the grid's edges get it once.
 */
package theme.store.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemeSearchMainActivity;

/** Spacing of the theme search grid. */
public final class SearchItemAdapter extends RecyclerView.ItemDecoration {
    public final ThemeSearchMainActivity activity;

    public SearchItemAdapter(ThemeSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converts 4 dp to pixels, and the int cast truncates: density 2.75 gives 11 px, density
        // 2.625 gives 10.
        int space = (int) (4 * activity.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
