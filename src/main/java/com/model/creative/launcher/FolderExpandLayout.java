package com.model.creative.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A folder shown in its large form on the workspace; a tap expands it into the open folder, a long press opens the
 * picker of its background.
 */
public class FolderExpandLayout extends FrameLayout {
    /** 0: the square form; any other: the wide form. */
    public int expandStyle;
    public com.cool.launcher.folder.FolderExpandBgBean folderBg;
    /** The background's view (layout folder_expand_layout). */
    android.widget.ImageView background;

    public FolderExpandLayout(Context context, FolderIcon folderIcon) {
        super(context);
        setOnClickListener(new DispatchClickListener(0, this, folderIcon));
        setOnLongClickListener(v -> {
            app.folder.FolderBgDialog.Companion.showFolderBgDialog(folderIcon, folderIcon.mLauncher, folderIcon.mLauncher.mWorkspace);
            return true;
        });
    }

    /** Shows the background's preview for this form behind the folder. */
    public void setFolderBg(com.cool.launcher.folder.FolderExpandBgBean bean) {
        folderBg = bean;
        if (background == null) {
            background = (android.widget.ImageView) androidx.databinding.DataBindingUtil.inflate(
                    android.view.LayoutInflater.from(getContext()), R.layout.folder_expand_layout, this, true).getRoot();
        }
        com.lib.request.Request.loadImage(getContext(), background, expandStyle == 0 ? bean.preview2 : bean.preview1, bean.previewUrl, 0);
    }

    /** Opens the folder that this layout shows. */
    public static void expand(FolderExpandLayout layout, FolderIcon folderIcon) {
        folderIcon.mLauncher.openFolder(folderIcon);
    }
}
