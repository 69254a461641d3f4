/*
 * Splits its measured size into a grid of mCountX by mCountY cells, then sizes and places each
 * child from its cell position and span; setCellCounts sets the grid, which starts as a single
 * cell.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The items of a CellLayout, each laid out over the cells its CellLayout.LayoutParams name. */
public class ShortcutAndWidgetContainer extends ViewGroup {

    private int mCountX = 1;
    private int mCountY = 1;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    void setCellCounts(int countX, int countY) {
        mCountX = countX;
        mCountY = countY;
    }

    /**
     * Integer division drops the remainder: 1080 px over 4 columns gives 270 px cells, and a
     * widget spanning 2 is measured 540 wide.
     */
    private int cellWidth() {
        return getMeasuredWidth() / mCountX;
    }

    private int cellHeight() {
        return getMeasuredHeight() / mCountY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Its own size is set first because cellWidth and cellHeight read the measured size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.cellHSpan * cellWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.cellVSpan * cellHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Cell (1, 2) in 270 by 300 cells starts at left 270, top 600.
            int left = lp.cellX * cellWidth();
            int top = lp.cellY * cellHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Both layout passes cast every child's params to CellLayout.LayoutParams, so each child
        // must carry that type.
        return p instanceof CellLayout.LayoutParams;
    }
}
