/*
 * Lays a folder's shortcuts out as pages of 3 by 3 CellLayouts, so that an item's rank alone fixes
 * its page and cell. bindItems rebuilds every page and writes each item's cell back into the item.
 * getItemAt maps a rank with the same arithmetic, so it depends on bindItems having added each
 * page's children in rank order. The scroll hint shifts the whole view sideways.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/** A folder's items, in pages of a 3 by 3 grid, in rank order. */
public class FolderPagedView extends PagedView {

    static final int COLUMNS = 3;
    static final int ROWS = 3;

    public FolderPagedView(Context context) {
        super(context, null);
    }

    void bindItems(ArrayList<ShortcutInfo> items, Launcher launcher) {
        removeAllViews();
        // This is ceiling division with a floor of one, so an empty folder still gets a page; for
        // example, 10 items give (10 + 8) / 9 = 2 pages.
        int pages = Math.max(1, (items.size() + COLUMNS * ROWS - 1) / (COLUMNS * ROWS));
        for (int i = 0; i < pages; i++) {
            CellLayout page = new CellLayout(getContext());
            page.setGridSize(COLUMNS, ROWS);
            addView(page);
        }
        for (int rank = 0; rank < items.size(); rank++) {
            ShortcutInfo item = items.get(rank);
            // For example, rank 10 lands on page 1 at position 1, which is cellX 1, cellY 0.
            int position = rank % (COLUMNS * ROWS);
            item.cellX = position % COLUMNS;
            item.cellY = position / COLUMNS;
            BubbleTextView icon = new BubbleTextView(getContext());
            icon.applyFromShortcutInfo(item, launcher.mIconCache);
            icon.setOnClickListener(launcher);
            icon.setOnLongClickListener(launcher);
            ((CellLayout) getChildAt(rank / (COLUMNS * ROWS))).addViewToCellLayout(icon, -1, -1,
                    new CellLayout.LayoutParams(item.cellX, item.cellY, 1, 1), true);
        }
        // When a rebind leaves fewer pages, the current page is clamped to the last one.
        mCurrentPage = Math.min(mCurrentPage, pages - 1);
    }

    /** The view of the item at the rank, or null. */
    View getItemAt(int rank) {
        CellLayout page = (CellLayout) getChildAt(rank / (COLUMNS * ROWS));
        int index = rank % (COLUMNS * ROWS);
        // The result is null when the page does not exist or the rank is past that page's
        // children.
        return page == null || index >= page.getShortcutsAndWidgets().getChildCount() ? null : page.getShortcutsAndWidgets().getChildAt(index);
    }

    /** Nudges the pages toward the side a drag waits at: 0 left, 1 right. */
    void showScrollHint(int direction) {
        // Direction 0 shifts the pages right by 5% of the width; any other value shifts them left.
        setTranslationX((direction == 0 ? 1 : -1) * getWidth() * 0.05f);
    }

    void clearScrollHint() {
        setTranslationX(0);
    }
}
