package com.model.creative.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/** A folder shown in its large form on the workspace; a tap expands it into the open folder. */
public class FolderExpandLayout extends FrameLayout {

    public FolderExpandLayout(Context context, FolderIcon folderIcon) {
        super(context);
        setOnClickListener(new DispatchClickListener(0, this, folderIcon));
    }

    /** Opens the folder that this layout shows. */
    public static void expand(FolderExpandLayout layout, FolderIcon folderIcon) {
        folderIcon.mLauncher.openFolder(folderIcon);
    }
}
