package com.model.creative.launcher;

/** The round background a folder icon shows, which a CellLayout draws at a cell while a drop onto it is pending. */
public final class FolderIcon$PreviewBackground {

    CellLayout mDrawingDelegate;
    int delegateCellX;
    int delegateCellY;

    /** Lets the layout draw this background at the cell. */
    public static void addToPreview(FolderIcon$PreviewBackground background, CellLayout layout, int cellX, int cellY) {
        background.mDrawingDelegate = layout;
        background.delegateCellX = cellX;
        background.delegateCellY = cellY;
        layout.mFolderPreview = background;
        layout.invalidate();
    }

    /** Redraws the layout that draws this background. */
    public static void runPendingUpdate(FolderIcon$PreviewBackground background) {
        if (background.mDrawingDelegate != null) {
            background.mDrawingDelegate.invalidate();
        }
    }
}
