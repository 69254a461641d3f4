package com.model.creative.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The pages of the home screen in edit mode, where pages are added, removed and reordered. */
public class EditModePagedView extends PagedView {

    boolean mPendingUpdate;
    Launcher mLauncher;

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One card for each page of the home screen, with a button that removes the page after a confirmation. */
    void bindPages(Launcher launcher) {
        mLauncher = launcher;
        removeAllViews();
        for (int i = 0; i < launcher.mWorkspace.getPageCount(); i++) {
            long screenId = launcher.mWorkspace.getScreenIdForPageIndex(i);
            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(getContext().getString(R.string.edit_page_title, i + 1));
            card.addView(title);
            Button remove = new Button(getContext());
            remove.setText(R.string.edit_page_remove);
            remove.setOnClickListener(v -> new AlertDialog.Builder(getContext()).setMessage(R.string.edit_page_remove_message)
                    .setPositiveButton(R.string.edit_page_remove, new DialogActionClickListener(this, (Runnable) () -> removePage(screenId), 1))
                    .setNegativeButton(R.string.cancel, null).show());
            card.addView(remove);
            addView(card);
        }
    }

    /** Deletes the page and the items on it, then loads the home screen again. */
    void removePage(long screenId) {
        for (ItemInfo item : new java.util.ArrayList<>(LauncherModel.sBgDataModel.workspaceItems)) {
            if (item.screenId == screenId && item.container == LauncherSettings$Favorites.CONTAINER_DESKTOP) {
                LauncherModel.deleteItemFromDatabase(mLauncher, item);
            }
        }
        mLauncher.getContentResolver().delete(LauncherSettings$WorkspaceScreens.CONTENT_URI,
                LauncherSettings$WorkspaceScreens._ID + "=?", new String[]{String.valueOf(screenId)});
        mLauncher.mModel.startLoader();
        bindPages(mLauncher);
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
