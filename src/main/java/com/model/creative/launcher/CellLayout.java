package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A grid of cells: its items (in its ShortcutAndWidgetContainer) each take a span of cells. */
public class CellLayout extends ViewGroup {

    /** A child's place in the grid. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }

    int mCountX;
    int mCountY;
    boolean[][] mOccupied;
    final ShortcutAndWidgetContainer mShortcutsAndWidgets;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        addView(mShortcutsAndWidgets);
        setGridSize(4, 4);
    }

    public void setGridSize(int countX, int countY) {
        mCountX = countX;
        mCountY = countY;
        mOccupied = new boolean[countX][countY];
        mShortcutsAndWidgets.setCellCounts(countX, countY);
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    /**
     * Adds the child at its cell when the cell lies in the grid (the span may run past the edge), with the id given
     * unless it is -1; returns false and adds nothing otherwise.
     */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        if (params.cellX < 0 || params.cellX >= mCountX || params.cellY < 0 || params.cellY >= mCountY) {
            return false;
        }
        if (childId != -1) {
            child.setId(childId);
        }
        mShortcutsAndWidgets.addView(child, index, params);
        if (markCells) {
            markCells(params, true);
        }
        return true;
    }

    void markCells(LayoutParams lp, boolean value) {
        for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < mCountX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < mCountY; y++) {
                mOccupied[x][y] = value;
            }
        }
    }

    public boolean isOccupied(int x, int y) {
        return mOccupied[x][y];
    }

    /** The first cell, row by row, where a span of the given size is free; false when there is none. */
    public boolean findCellForSpan(int[] cell, int spanX, int spanY) {
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                boolean free = true;
                for (int i = x; i < x + spanX && free; i++) {
                    for (int j = y; j < y + spanY && free; j++) {
                        free = !mOccupied[i][j];
                    }
                }
                if (free) {
                    cell[0] = x;
                    cell[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /** Removes a child of this layout or of its items container, freeing its cells. */
    @Override
    public void removeView(View view) {
        if (view != null && view.getParent() == mShortcutsAndWidgets) {
            if (view.getLayoutParams() instanceof LayoutParams && ((LayoutParams) view.getLayoutParams()).cellHSpan > 0) {
                markCells((LayoutParams) view.getLayoutParams(), false);
            }
            mShortcutsAndWidgets.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    /** The item whose span covers the cell, or null. */
    public View getChildAt(int x, int y) {
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getTag() instanceof ItemInfo && x >= lp.cellX && x < lp.cellX + lp.cellHSpan && y >= lp.cellY && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    /** The folder background that a drop onto one of the cells would make, drawn there (FolderIcon.PreviewBackground). */
    FolderIcon.PreviewBackground mFolderPreview;

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        if (mFolderPreview != null) {
            int width = mShortcutsAndWidgets.getWidth() / mCountX;
            int height = mShortcutsAndWidgets.getHeight() / mCountY;
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x88FFFFFF);
            canvas.drawCircle(getPaddingLeft() + (mFolderPreview.delegateCellX + 0.5f) * width,
                    getPaddingTop() + (mFolderPreview.delegateCellY + 0.5f) * height, Math.min(width, height) / 2f, paint);
        }
        super.dispatchDraw(canvas);
    }

    public void removeAllItems() {
        mShortcutsAndWidgets.removeAllViews();
        mOccupied = new boolean[mCountX][mCountY];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    /** The cell a long press or drag started on: its view and place. */
    public static final class CellInfo {

        public final View cell;
        public final int cellX;
        public final int cellY;
        public final long screenId;
        public final long container;

        public CellInfo(View cell, ItemInfo info) {
            this.cell = cell;
            this.cellX = info.cellX;
            this.cellY = info.cellY;
            this.screenId = info.screenId;
            this.container = info.container;
        }
    }
}
