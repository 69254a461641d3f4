/*
 * Converts 8dp to pixels once and gives every item half of it on each side, so two neighbouring
 * halves make one full gap. The first item's left side and the last item's right side get the full
 * amount.
 */
package wallpaperwallui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An 8dp gap between the pictures of a horizontal list, and at both of its ends. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(Context context) {
        // For example, at density 2.75 this is 8 × 2.75 = 22 px, giving 11 px halves; an odd value
        // such as 21 loses a pixel, since 21 / 2 = 10.
        spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? spacing : spacing / 2;
        outRect.right = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1
                ? spacing : spacing / 2;
    }
}
