package com.model.creative.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The styled layout of an open folder; a tap on it counts as a tap on its parent. */
public class FolderSuperLayout extends FrameLayout {
    public String bgFilePath;

    public FolderSuperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the chosen background's image behind the folder; a missing file clears it. */
    public void updateBgFilePath(SuperFolderBgItem item) {
        bgFilePath = item.filePath;
        android.graphics.Bitmap bitmap = bgFilePath == null ? null : android.graphics.BitmapFactory.decodeFile(bgFilePath);
        setBackground(bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(getResources(), bitmap));
    }
}
