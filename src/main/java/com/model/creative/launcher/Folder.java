package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

/**
 * An open folder over the home screen: its name, which a tap lets the user edit, above its pages of items. While an
 * item is dragged to its left or right edge it turns the page after a pause.
 */
public class Folder extends LinearLayout implements FolderInfo.FolderListener {
    /** A tile of a folder picker grid: one image. */
    public static class FolderShapeHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final android.widget.ImageView iv;

        public FolderShapeHolder(android.widget.ImageView iv) {
            super(iv);
            this.iv = iv;
        }
    }

    static final int SCROLL_HINT_DURATION = 500;

    final Launcher mLauncher;
    final FolderIcon mFolderIcon;
    final FolderInfo mInfo;
    final FolderPagedView mFolderPagedView;
    final View mContent;
    final FolderEditText mFolderName;
    int mScrollHintDir = -1;
    final Alarm mOnScrollHintAlarm = new Alarm();
    final Alarm mScrollPauseAlarm = new Alarm();
    boolean mIsEditingName;

    public Folder(Launcher launcher, FolderIcon folderIcon, FolderInfo info) {
        super(launcher);
        mLauncher = launcher;
        mFolderIcon = folderIcon;
        mInfo = info;
        setOrientation(VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(com.model.creative.launcher.setting.data.SettingData.getFolderBackgroundColor(launcher));
        background.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        setBackground(background);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mFolderName = new FolderEditText(launcher, null);
        mFolderName.setFolder(this);
        mFolderName.setGravity(Gravity.CENTER);
        mFolderName.setTextColor(Color.WHITE);
        mFolderName.setSingleLine();
        mFolderName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mFolderName.setFocusable(false);
        mFolderName.setOnClickListener(v -> startEditingFolderName());
        mFolderName.setOnEditorActionListener((v, actionId, event) -> {
            doneEditingFolderName();
            return true;
        });
        addView(mFolderName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFolderPagedView = new FolderPagedView(launcher);
        LauncherCompatUtils.setFolderViewAccessibleImportant(mFolderPagedView);
        mContent = mFolderPagedView;
        addView(mFolderPagedView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        info.listeners.add(this);
        onItemsChanged();
    }

    @Override
    public void onItemsChanged() {
        if (!mIsEditingName) {
            mFolderName.setText(mInfo.title);
        }
        mFolderPagedView.bindItems(mInfo.contents, mLauncher);
    }

    void startEditingFolderName() {
        mIsEditingName = true;
        mFolderName.showSoftInputFromWindow(mLauncher);
    }

    /** Keeps the edited name as the folder's title (and writes it), and leaves editing. */
    public void doneEditingFolderName() {
        mIsEditingName = false;
        String name = mFolderName.getText().toString().trim();
        // An emptied name keeps the folder's title.
        mInfo.setTitle(name.isEmpty() ? mInfo.title : name);
        LauncherModel.updateItemInDatabase(mLauncher, mInfo);
        mFolderName.clearFocus();
        mFolderName.setFocusable(false);
        mFolderIcon.onItemsChanged();
    }

    boolean isOpen() {
        return getParent() != null;
    }

    void animateOpen() {
        DragLayer dragLayer = mLauncher.getDragLayer();
        int margin = (int) (32 * getResources().getDisplayMetrics().density);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT, (int) (dragLayer.getHeight() * 0.6f));
        lp.gravity = Gravity.CENTER;
        lp.setMargins(margin, margin, margin, margin);
        dragLayer.addView(this, lp);
        mFolderIcon.setVisibility(INVISIBLE);
        // The pages draw from a hardware layer while the folder opens (MiscJob kind 0 drops it after).
        mContent.setLayerType(LAYER_TYPE_HARDWARE, null);
        AnimatorSet open = new AnimatorSet();
        open.playTogether(ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f), ObjectAnimator.ofFloat(this, SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(this, SCALE_Y, 0.8f, 1f));
        open.setDuration(200);
        open.addListener(new OpenCloseAnimationListener(this, 0));
        open.start();
    }

    void animateClosed() {
        if (mIsEditingName) {
            doneEditingFolderName();
        }
        AnimatorSet close = new AnimatorSet();
        close.playTogether(ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f), ObjectAnimator.ofFloat(this, SCALE_X, 1f, 0.9f),
                ObjectAnimator.ofFloat(this, SCALE_Y, 1f, 0.9f));
        close.setDuration(150);
        close.addListener(new OpenCloseAnimationListener(this, 1));
        mFolderIcon.onFolderClosing(close);
        close.start();
    }

    /**
     * While a drag is at the folder's left or right edge the pages show a hint, and after a pause turn to that side
     * (OnScrollHintListener); away from the edges the hint is dropped.
     */
    public void onDragOver(DropTarget$DragObject d) {
        int edge = getWidth() / 8;
        int direction = d.x < edge ? 0 : d.x > getWidth() - edge ? 1 : -1;
        if (direction == -1) {
            mOnScrollHintAlarm.cancelAlarm();
            if (mScrollHintDir != -1) {
                mScrollHintDir = -1;
                onScrollHintHandled(this);
            }
            return;
        }
        if (mScrollPauseAlarm.alarmPending() || (mOnScrollHintAlarm.alarmPending() && mScrollHintDir == direction)) {
            return;
        }
        mScrollHintDir = direction;
        mFolderPagedView.showScrollHint(direction);
        mOnScrollHintAlarm.setOnAlarmListener(new OnScrollHintListener(this, d));
        mOnScrollHintAlarm.setAlarm(SCROLL_HINT_DURATION);
    }

    static View getDragLayerView(Folder folder) {
        return folder;
    }

    static int getScrollHintDirection(Folder folder) {
        return folder.mScrollHintDir;
    }

    static void onScrollHintHandled(Folder folder) {
        folder.mFolderPagedView.clearScrollHint();
    }

    /**
     * The listener of the folder's opening (type 0) and closing (type 1) animations. Type 1 puts the folder on a
     * hardware layer at start, and its end falls into the default branch, which undoes that.
     */
    static final class OpenCloseAnimationListener extends AnimatorListenerAdapter {
        // Selects which of the merged listener bodies runs.
        public final int type;
        final Folder folder;

        public OpenCloseAnimationListener(Folder folder, int type) {
            this.type = type;
            this.folder = folder;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            switch (type) {
                case 0: {
                    super.onAnimationEnd(animator);
                    folder.post(new MiscJob(folder, 0));
                    View view = folder;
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
                    Folder folder = this.folder;
                    // Drops the layer and shows the icon again.
                    folder.setLayerType(View.LAYER_TYPE_NONE, null);
                    folder.mFolderIcon.setVisibility(View.VISIBLE);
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
                    // A hardware layer, released again when the animation ends.
                    folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    return;
                default:
                    super.onAnimationStart(animator);
                    return;
            }
        }
    }

    static final class OnScrollHintListener implements OnAlarmListener {
        private final DropTarget$DragObject mDragObject;
        final Folder folder;

        public OnScrollHintListener(Folder folder, DropTarget$DragObject dragObject) {
            this.folder = folder;
            this.mDragObject = dragObject;
        }

        @Override
        public final void onAlarm() {
            Folder folder = this.folder;
            // Only direction 0 (left) and 1 (right) scroll. Any other value returns without clearing
            // the hint or arming the pause alarm.
            if (Folder.getScrollHintDirection(folder) == 0) {
                folder.mFolderPagedView.scrollLeft();
            } else if (Folder.getScrollHintDirection(folder) == 1) {
                folder.mFolderPagedView.scrollRight();
            } else {
                return;
            }
            // Clears the hint so it is not handled twice. The pause alarm is then reused to run the
            // finished listener after 900 ms.
            folder.mScrollHintDir = -1;
            Folder.onScrollHintHandled(folder);
            OnScrollFinishedListener onScrollFinishedListener = new OnScrollFinishedListener(this.folder, mDragObject);
            Alarm alarm = folder.mScrollPauseAlarm;
            alarm.setOnAlarmListener(onScrollFinishedListener);
            alarm.setAlarm(900L);
        }
    }

    /** After a page turn of a drag at the folder's edge: goes on as if the drag had just moved there. */
    static final class OnScrollFinishedListener implements OnAlarmListener {
        private final DropTarget$DragObject mDragObject;
        final Folder folder;

        OnScrollFinishedListener(Folder folder, DropTarget$DragObject dragObject) {
            this.folder = folder;
            mDragObject = dragObject;
        }

        @Override
        public void onAlarm() {
            folder.onDragOver(mDragObject);
        }
    }
}
