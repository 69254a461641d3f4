package com.model.creative.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** A folder on the workspace: a rounded square with the first four icons, the title under it. A tap opens it. */
public class FolderIcon extends FrameLayout implements FolderInfo.FolderListener {

    public static int mPreviewBackgroundPadding = 4;

    final Launcher mLauncher;
    public final FolderInfo mInfo;
    /** The folder's large form on the workspace, when it is shown so. */
    public FolderExpandLayout expandLayout;
    final Folder mFolder;
    final ImageView mPreviewBackground;
    final TextView mTitle;
    final int mPreviewSize;

    public FolderIcon(Launcher launcher, FolderInfo info) {
        super(launcher);
        mLauncher = launcher;
        mInfo = info;
        float density = getResources().getDisplayMetrics().density;
        mPreviewSize = (int) (48 * density);
        mPreviewBackground = new ImageView(launcher);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0x88, 0xFF, 0xFF, 0xFF));
        background.setCornerRadius(12 * density);
        mPreviewBackground.setImageDrawable(background);
        LayoutParams bgParams = new LayoutParams(mPreviewSize, mPreviewSize, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        bgParams.topMargin = (int) (4 * density);
        addView(mPreviewBackground, bgParams);
        mTitle = new TextView(launcher);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(12);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        ((LayoutParams) mTitle.getLayoutParams()).topMargin = mPreviewSize + (int) (6 * density);
        setTag(info);
        setOnClickListener(launcher);
        setWillNotDraw(false);
        mFolder = new Folder(launcher, this, info);
        info.listeners.add(this);
        onItemsChanged();
    }

    @Override
    public void onItemsChanged() {
        mTitle.setText(mInfo.title);
        setContentDescription(mInfo.title);
        invalidate();
    }

    /** Draws the first four icons, two by two, over the background. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPreviewBackground.getVisibility() != VISIBLE && !mInfo.customIcon) {
            return;
        }
        int pad = (int) (mPreviewBackgroundPadding * getResources().getDisplayMetrics().density);
        int cell = (mPreviewSize - 3 * pad) / 2;
        int left = mPreviewBackground.getLeft();
        int top = mPreviewBackground.getTop();
        for (int i = 0; i < Math.min(4, mInfo.contents.size()); i++) {
            Drawable icon = mLauncher.mIconCache.getIcon(mInfo.contents.get(i).intent);
            int x = left + pad + (i % 2) * (cell + pad);
            int y = top + pad + (i / 2) * (cell + pad);
            icon.setBounds(x, y, x + cell, y + cell);
            icon.draw(canvas);
        }
    }

    /**
     * Once the workspace shows the folder's page: the icon pulses, then the folder opens on the item's page
     * (positions: page, rank) and the item pulses (Launcher$126).
     */
    public static void onIconSnapped(CellLayout cellLayout, FolderIcon folderIcon, FolderInfo folderInfo, Workspace workspace, int[] positions) {
        AnimatorSet pulse = LauncherAnimUtils.createAnimatorSet();
        pulse.playTogether(ObjectAnimator.ofFloat(folderIcon, SCALE_X, 1f, 1.2f, 1f), ObjectAnimator.ofFloat(folderIcon, SCALE_Y, 1f, 1.2f, 1f));
        pulse.setDuration(300);
        pulse.addListener(itemPulse(folderIcon, positions));
        pulse.start();
    }

    /** As onIconSnapped, but the folder opens at once. */
    public static void onPreviewSnapped(CellLayout cellLayout, FolderIcon folderIcon, FolderInfo folderInfo, Workspace workspace, int[] positions) {
        AnimatorSet open = LauncherAnimUtils.createAnimatorSet();
        open.play(ObjectAnimator.ofFloat(folderIcon, ALPHA, 1f, 1f));
        open.setDuration(0);
        open.addListener(itemPulse(folderIcon, positions));
        open.start();
    }

    private static Launcher$126 itemPulse(FolderIcon folderIcon, int[] positions) {
        FolderPagedView pages = folderIcon.mFolder.mFolderPagedView;
        int rank = positions[1];
        return new Launcher$126(folderIcon.mLauncher, folderIcon, pages.getItemAt(rank), positions[0], pages);
    }
}
