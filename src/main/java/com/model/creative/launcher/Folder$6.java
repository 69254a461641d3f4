package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Merges two animator listeners chosen by type. Type 1 puts the folder on a hardware layer at
 * start, and its end falls into the default branch, which undoes that.
 */
final class Folder$6 extends AnimatorListenerAdapter {
    // Selects which of the merged listener bodies runs.
    public final int type;
    final Folder this$0;

    public Folder$6(Folder folder, int type) {
        this.type = type;
        this$0 = folder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0: {
                super.onAnimationEnd(animator);
                this$0.post(new Folder$9(this$0, 0));
                View view = this$0;
                // If the animation ended early, alpha and scale are reset to 1 so the folder is
                // not left faded or shrunk.
                if (view.getAlpha() < 1.0f) {
                    view.setAlpha(1.0f);
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    return;
                }
                return;
            }
            default: {
                Folder folder = this$0;
                // Drops the layer (0 is none) and shows the icon again (0 is visible).
                folder.setLayerType(0, null);
                folder.mFolderIcon.setVisibility(0);
                if (folder.mLauncher.getDragLayer() != null) {
                    folder.mLauncher.getDragLayer().removeView(Folder.getDragLayerView(folder));
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (type) {
            case 1:
                // Layer type 2 is hardware, released again when the animation ends.
                this$0.setLayerType(2, null);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
