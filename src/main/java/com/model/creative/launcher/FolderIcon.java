package com.model.creative.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.setting.data.SettingData;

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

    /** The grid styles' paging: the preview shows the page the folder closes on, then its first page again. */
    final FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider mGrid2 = new FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider();
    final FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider mGrid3 = new FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider();

    /**
     * Draws the first icons over the background in the folder preview style (SettingData.getFolderPreviewStyle):
     * stack (0) and fan (1) three icons piled or fanned, grid2 2x2, grid2x3 2x3, grid3 3x3, line 4 in a row, clip one large.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPreviewBackground.getVisibility() != VISIBLE && !mInfo.customIcon) {
            return;
        }
        int style = SettingData.getFolderPreviewStyle(getContext());
        int columns = style == 4 ? 3 : style == 5 ? 4 : style == 2 || style == 3 ? 2 : 1;
        int rows = style == 3 || style == 4 ? 3 : style == 2 ? 2 : 1;
        int pad = (int) (mPreviewBackgroundPadding * getResources().getDisplayMetrics().density);
        int cell = style < 2 ? mPreviewSize * 2 / 3 : (mPreviewSize - (Math.max(columns, rows) + 1) * pad) / Math.max(columns, rows);
        int left = mPreviewBackground.getLeft() + (mPreviewSize - columns * cell - (columns - 1) * pad) / 2;
        int top = mPreviewBackground.getTop() + (mPreviewSize - rows * cell - (rows - 1) * pad) / 2;
        boolean firstPage = style == 4 ? mGrid3.isFirstPage : style < 2 || style > 3 || mGrid2.isFirstPage;
        int first = firstPage ? 0 : mFolder.mFolderPagedView.getCurrentPage() * FolderPagedView.COLUMNS * FolderPagedView.ROWS;
        for (int i = Math.min(style < 2 ? 3 : columns * rows, mInfo.contents.size() - first) - 1; i >= 0; i--) {
            Drawable icon = mLauncher.mIconCache.getIcon(mInfo.contents.get(first + i).intent);
            int x = style < 2 ? left + (style == 0 ? i * pad : 0) : left + (i % columns) * (cell + pad);
            int y = style < 2 ? top + (style == 0 ? i * pad : 0) : top + (i / columns) * (cell + pad);
            canvas.save();
            canvas.rotate(style == 1 ? (i - 1) * 20 : 0, x + cell / 2f, y + cell);
            icon.setBounds(x, y, x + cell, y + cell);
            icon.draw(canvas);
            canvas.restore();
        }
    }

    /** A grid style's preview shows the page the folder closes on until the close ends (FolderAnimationListener kinds 2 and 3). */
    void onFolderClosing(android.animation.Animator close) {
        int style = SettingData.getFolderPreviewStyle(getContext());
        if (style >= 2 && style <= 4 && mFolder.mFolderPagedView.getCurrentPage() > 0) {
            mGrid2.isFirstPage = style == 4;
            mGrid3.isFirstPage = style != 4;
            close.addListener(style == 4 ? new FolderAnimationListener(mGrid3, 3) : new FolderAnimationListener(mGrid2, 2));
        }
    }

    /**
     * Once the workspace shows the folder's page: the icon pulses, then the folder opens on the item's page
     * (positions: page, rank) and the item pulses (FolderItemPulseListener).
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

    private static FolderItemPulseListener itemPulse(FolderIcon folderIcon, int[] positions) {
        FolderPagedView pages = folderIcon.mFolder.mFolderPagedView;
        int rank = positions[1];
        return new FolderItemPulseListener(folderIcon.mLauncher, folderIcon, pages.getItemAt(rank), positions[0], pages);
    }

    /** Grows a folder icon's ring while an item is held over it; the preview background hides as it starts. */
    public static final class FolderRingAnimator {

        public FolderIcon mFolderIcon;

        public FolderRingAnimator(FolderIcon folderIcon) {
            mFolderIcon = folderIcon;
        }

        public void animateToAcceptState() {
            ObjectAnimator grow = ObjectAnimator.ofFloat(mFolderIcon, View.SCALE_X, 1f, 1.15f);
            grow.setDuration(100);
            grow.addListener(new FolderAnimationListener(this, 1));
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

    /** The round background a folder icon shows, which a CellLayout draws at a cell while a drop onto it is pending. */
    public static final class PreviewBackground {

        CellLayout mDrawingDelegate;
        int delegateCellX;
        int delegateCellY;

        /** Lets the layout draw this background at the cell. */
        public static void addToPreview(PreviewBackground background, CellLayout layout, int cellX, int cellY) {
            background.mDrawingDelegate = layout;
            background.delegateCellX = cellX;
            background.delegateCellY = cellY;
            layout.mFolderPreview = background;
            layout.invalidate();
        }

        /** Redraws the layout that draws this background. */
        public static void runPendingUpdate(PreviewBackground background) {
            if (background.mDrawingDelegate != null) {
                background.mDrawingDelegate.invalidate();
            }
        }
    }
}
