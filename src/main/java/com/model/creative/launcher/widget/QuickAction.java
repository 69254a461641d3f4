/*
 * Builds a popup menu of text rows stacked in a white vertical list. Callers add rows with
 * addActionItem, set one listener, then call show with an anchor and an object. Tapping a row
 * closes the popup and passes the row's id and that object to the listener.
 */
package com.model.creative.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small menu of actions shown next to an icon. */
public class QuickAction {

    final Context mContext;
    final LinearLayout mActions;
    final PopupWindow mPopup;
    OnActionListener mListener;
    /**
     * Set by the latest show call and handed to the listener on each tap; it stays set after the
     * popup closes.
     */
    Object mDragObject;

    public QuickAction(Context context) {
        mContext = context;
        mActions = new LinearLayout(context);
        mActions.setOrientation(LinearLayout.VERTICAL);
        mActions.setBackgroundColor(Color.WHITE);
        mPopup = new PopupWindow(mActions, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mActions.setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(mPopup, 20));
    }

    public void addActionItem(int actionId, String title) {
        TextView item = new TextView(mContext);
        // Converts 12 dp to pixels: at density 2.0 the padding is 24 px, and at 1.5 it is 18 px
        // after the cast truncates.
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setText(title);
        item.setTextColor(Color.BLACK);
        // The row's view id is the action id, which getActionView looks up; if two rows share an
        // id, findViewById returns the first one.
        item.setId(actionId);
        item.setOnClickListener(v -> {
            // The popup closes even when no listener is set.
            mPopup.dismiss();
            if (mListener != null) {
                mListener.onActionClick(v, actionId, mDragObject);
            }
        });
        mActions.addView(item);
    }

    public void setOnActionClickListener(OnActionListener listener) {
        mListener = listener;
    }

    public void show(View anchor, Object dragObject) {
        mDragObject = dragObject;
        mPopup.showAsDropDown(anchor);
    }

    /** Closes the menu if it still shows (TaskRunner kind 5). */
    public void dismiss() {
        new app.task.TaskRunner(mPopup, 5).run();
    }

    public View getActionView(int actionId) {
        return mActions.findViewById(actionId);
    }

    /** Told which action of a QuickAction popup was tapped, with the object the popup was shown for. */
    public interface OnActionListener {
        void onActionClick(View view, int actionId, Object dragObject);
    }
}
