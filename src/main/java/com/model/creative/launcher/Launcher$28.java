package com.model.creative.launcher;

import android.content.DialogInterface;

/**
 * Dialog button handler. Action 0 treats owner as a Launcher, confirms the folder dialog and
 * closes the open folder. Any other value treats owner as an EditItemInfo: it applies a pending
 * edited icon, if there is one, and closes the icon editor. Both paths dismiss the dialog.
 */
final class Launcher$28 implements DialogInterface.OnClickListener {
    public final int action;
    final Object owner;

    public Launcher$28(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0: {
                Launcher.onFolderDialogConfirmed(((Launcher)this.owner));
                ((Launcher)this.owner).closeOpenFolder();
                dialog.dismiss();
                return;
            }
            default: {
                EditItemInfo info = (EditItemInfo)this.owner;
                if(EditItemInfo.getEditedIcon(info) != null) {
                    EditItemInfo.applyEditedIcon(info);
                }

                // Cleared even when nothing was applied, so the next edit starts with no icon and
                // no edited flag.
                EditItemInfo.setEditedIcon(info, null);
                EditItemInfo.setIconEdited(info, false);
                EditItemInfo.getIconEditorHost(info).destoryIconEditor();
                dialog.dismiss();
                return;
            }
        }
    }
}
