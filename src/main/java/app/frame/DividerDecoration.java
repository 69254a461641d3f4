/*
 * Adds a vertical list divider taken from the theme's listDivider attribute and reserves space
 * below every item except the last. getItemOffsets asks drawDividerAt whether a view gets that
 * space. setDrawable keeps the local copy in step with the base class.
 */
package app.frame;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends DividerItemDecoration {
    public final int orientation;
    public Drawable divider;

    public DividerDecoration(Context context) {
        super(context, RecyclerView.VERTICAL);
        TypedArray a = context.obtainStyledAttributes(new int[] {
                android.R.attr.listDivider
        });
        // Null when the theme defines no listDivider; getItemOffsets then gives every item a zero
        // offset.
        divider = a.getDrawable(0);
        a.recycle();
        orientation = RecyclerView.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null && DividerDecoration.this.drawDividerAt(view, orientation, parent, state))
            if (this.orientation == RecyclerView.VERTICAL)
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            else
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        else
            outRect.set(0, 0, 0, 0);
    }

    // No divider after the last item.
    private boolean drawDividerAt(View view, int orientation, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, range is 4, so positions 0 to 3 get a divider and 4 does not. A view with
        // no adapter position (-1) also counts as before the last.
        final int range = state.getItemCount() - 1;
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        return childAdapterPosition < range;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        // Without this copy, getItemOffsets would keep sizing the gap from the theme drawable
        // after a new one is set.
        this.divider = drawable;
    }
}
