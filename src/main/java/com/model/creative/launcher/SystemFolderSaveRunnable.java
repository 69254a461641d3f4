package com.model.creative.launcher;

/** Runnables posted to the workspace; kind 4 writes the system folder's items at their new ranks after a removal. */
final class SystemFolderSaveRunnable implements Runnable {
    final int kind;
    final Object target;

    SystemFolderSaveRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) {
            Launcher launcher = ((AppsUpdatedRunnable) target).launcher;
            FolderIcon folderIcon = launcher.mWorkspace.getFolderIconForId((int) LauncherProvider.S_SYSTEM_FOLDER_ID);
            if (folderIcon != null) {
                for (ShortcutInfo item : folderIcon.mInfo.contents) {
                    LauncherModel.updateItemInDatabase(launcher, item);
                }
            }
        }
    }
}
