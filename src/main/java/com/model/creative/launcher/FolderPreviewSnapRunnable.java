/*
 * Runnable that scrolls the workspace to the folder's screen. It hands
 * FolderIcon.onPreviewSnapped, with the captured cell layout, icon, folder data and positions, to
 * snapToScreenId as the callback.
 */
package com.model.creative.launcher;

public final class FolderPreviewSnapRunnable implements Runnable {
    public final FolderIcon folderIcon;
    public final Workspace workspace;
    public final FolderInfo folderInfo;
    public final CellLayout cellLayout;
    public final int[] positions;

    public FolderPreviewSnapRunnable(CellLayout cellLayout, FolderIcon folderIcon, FolderInfo folderInfo, Workspace workspace, int[] positions) {
        this.folderIcon = folderIcon;
        this.workspace = workspace;
        this.folderInfo = folderInfo;
        this.cellLayout = cellLayout;
        this.positions = positions;
    }

    @Override
    public final void run() {
        // The screen id is taken from the folder data at run time, so it reflects the folder's
        // screen at that moment.
        long screenId = folderInfo.screenId;
        workspace.snapToScreenId(screenId, () -> FolderIcon.onPreviewSnapped(cellLayout, folderIcon, folderInfo, workspace, positions));
    }
}
