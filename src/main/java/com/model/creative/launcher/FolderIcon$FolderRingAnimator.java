package com.model.creative.launcher;

import android.animation.ObjectAnimator;
import android.view.View;

/** Grows a folder icon's ring while an item is held over it; the preview background hides as it starts. */
public final class FolderIcon$FolderRingAnimator {

    public FolderIcon mFolderIcon;

    public FolderIcon$FolderRingAnimator(FolderIcon folderIcon) {
        mFolderIcon = folderIcon;
    }

    public void animateToAcceptState() {
        ObjectAnimator grow = ObjectAnimator.ofFloat(mFolderIcon, View.SCALE_X, 1f, 1.15f);
        grow.setDuration(100);
        grow.addListener(new Launcher$126$1(this, 1));
        grow.start();
    }

    /** The drag has left the folder: it shrinks back and shows its own background again. */
    public void animateToNaturalState() {
        ObjectAnimator shrink = ObjectAnimator.ofFloat(mFolderIcon, View.SCALE_X, mFolderIcon.getScaleX(), 1f);
        shrink.setDuration(100);
        shrink.start();
        mFolderIcon.mPreviewBackground.setVisibility(View.VISIBLE);
    }
}
