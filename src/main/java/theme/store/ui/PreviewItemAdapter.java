/*
 * Draws the screenshot row's page dots and sets its cell spacing. Each draw reads the adapter's
 * item count and the first fully visible cell, so the dots follow scrolling. The single Paint is
 * reused and its colour is reset for each dot.
 */
package theme.store.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The screenshot pager's spacing and page dots: one dot per screenshot below the cells, the shown one
 * dark.
 */
public final class PreviewItemAdapter extends RecyclerView.ItemDecoration {
    public final PreviewAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PreviewItemAdapter(PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The same spacing goes on both sides, so neighbouring cells end up two spacings apart.
        int spacing = parent.getResources().getDimensionPixelSize(com.welrovan.theme.R.dimen.theme_preview_item_space);
        outRect.left = spacing;
        outRect.right = spacing;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = adapter.getItemCount();
        float radius = 3 * parent.getResources().getDisplayMetrics().density;
        // findFirstCompletelyVisibleItemPosition gives -1 when no cell is fully shown, so no dot
        // is dark. Any other layout manager makes dot 0 the dark one.
        int current = parent.getLayoutManager() instanceof LinearLayoutManager
                ? ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition() : 0;
        // Dots sit 4 radii apart, and the row starts half its span left of centre. With density 2,
        // r = 6 and 3 dots on a 600 px width, they land at 276, 300 and 324.
        float x = parent.getWidth() / 2f - (count - 1) * radius * 2;
        float y = parent.getHeight() - radius * 3;
        // With zero items, no dot is drawn.
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xff424242 : 0xffbdbdbd);
            canvas.drawCircle(x + i * radius * 4, y, radius, paint);
        }
    }
}
