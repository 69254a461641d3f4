package com.model.creative.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

/** The pages of the home screen in edit mode, where pages are added, removed and reordered. */
public class EditModePagedView extends PagedView {

    boolean mPendingUpdate;

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays the pages out again if a change waits for it. */
    static void runPendingUpdate(EditModePagedView view) {
        if (view.mPendingUpdate) {
            view.mPendingUpdate = false;
            view.requestLayout();
        }
    }

    /** A confirmed edit-mode dialog: the change it asked about runs. */
    static void onConfirmDialogClick(EditModePagedView view, Runnable change, DialogInterface dialog) {
        change.run();
        view.mPendingUpdate = true;
        view.post(new DeferredInitRunnable(view, 1));
        dialog.dismiss();
    }
}
