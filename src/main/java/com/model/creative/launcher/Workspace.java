package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** The home screen's pages: one CellLayout for each workspace screen, in screen rank order. */
public class Workspace extends PagedViewWithDraggableItems {

    final ArrayList<Long> mScreenOrder = new ArrayList<>();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onGesture(int gesture) {
        mLauncher.onWorkspaceGesture(gesture);
    }

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        CellLayout page = new CellLayout(getContext());
        DeviceProfile grid = mLauncher.getDeviceProfile();
        page.setGridSize(grid.numColumns, grid.numRows);
        page.setOnLongClickListener(mLauncher);
        addView(page);
        mScreenOrder.add(screenId);
        return page;
    }

    public void removeAllWorkspaceScreens() {
        removeAllViews();
        mScreenOrder.clear();
        mCurrentPage = 0;
    }

    public CellLayout getScreenWithId(long screenId) {
        int index = mScreenOrder.indexOf(screenId);
        return index < 0 ? null : (CellLayout) getChildAt(index);
    }

    /** The id of the page at the index, or -1 when there is no such page. */
    public long getScreenIdForPageIndex(int index) {
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public long getCurrentScreenId() {
        return getScreenIdForPageIndex(mCurrentPage);
    }

    /** Shows the page of the screen, then runs the runnable (when given). */
    public void snapToScreenId(long screenId, Runnable onSnapped) {
        int index = mScreenOrder.indexOf(screenId);
        if (index >= 0) {
            snapToPage(index);
        }
        if (onSnapped != null) {
            post(onSnapped);
        }
    }

    /** Puts the view at the cell of the page (or of the hotseat), over spanX by spanY cells. */
    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout = container == LauncherSettings$Favorites.CONTAINER_HOTSEAT ? mLauncher.mHotseat : getScreenWithId(screenId);
        if (layout == null) {
            return;
        }
        layout.addViewToCellLayout(child, -1, -1, new CellLayout.LayoutParams(x, y, spanX, spanY), true);
    }

    /** Every CellLayout the workspace shows items in: its pages and the hotseat. */
    ArrayList<CellLayout> getAllLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            layouts.add((CellLayout) getChildAt(i));
        }
        if (mLauncher != null && mLauncher.mHotseat != null) {
            layouts.add(mLauncher.mHotseat);
        }
        return layouts;
    }

    /** The view whose tag is the given item, on a page or in the hotseat; null when none shows it. */
    public View getViewForTag(Object tag) {
        for (CellLayout layout : getAllLayouts()) {
            ViewGroup items = layout.getShortcutsAndWidgets();
            for (int i = 0; i < items.getChildCount(); i++) {
                if (items.getChildAt(i).getTag() == tag) {
                    return items.getChildAt(i);
                }
            }
        }
        return null;
    }

    public FolderIcon getFolderIconForId(int folderId) {
        for (CellLayout layout : getAllLayouts()) {
            ViewGroup items = layout.getShortcutsAndWidgets();
            for (int i = 0; i < items.getChildCount(); i++) {
                View child = items.getChildAt(i);
                if (child instanceof FolderIcon && ((FolderIcon) child).mInfo.id == folderId) {
                    return (FolderIcon) child;
                }
            }
        }
        return null;
    }

    /** Takes the item's view off its page or the hotseat. */
    public void removeWorkspaceItem(View view) {
        if (view.getParent() != null && view.getParent().getParent() instanceof CellLayout) {
            ((CellLayout) view.getParent().getParent()).removeView(view);
        }
    }

    /** Puts each page on a hardware layer, so that page swipes draw fast. */
    public void buildPageHardwareLayers() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayerType(View.LAYER_TYPE_HARDWARE, null);
            getChildAt(i).buildLayer();
        }
    }

    /** The page transition effect (SettingData.getTransitionEffect) and infinite scrolling, from the settings. */
    int mTransitionEffect;
    boolean mInfiniteScrolling;

    /** With infinite scrolling, past the last page comes the first and before the first the last. */
    @Override
    public void snapToPage(int page) {
        int from = mCurrentPage;
        super.snapToPage(mInfiniteScrolling && getPageCount() > 0 ? (page + getPageCount()) % getPageCount() : page);
        if (mCurrentPage != from) {
            animatePageIn(getPageAt(mCurrentPage), page > from ? 1 : -1);
        }
    }

    /** The page now shown comes in from the first frame of the transition effect. */
    void animatePageIn(View page, int dir) {
        int effect = mTransitionEffect;
        if (effect == 4098 || effect >= 4103 && effect <= 4114) {
            page.setRotationY(dir * (effect == 4098 ? 30 : effect == 4114 ? 180 : effect < 4105 ? 45 : 90));
        } else if (effect == 4101 || effect == 4102) {
            page.setRotation(effect == 4101 ? 20 * dir : -20 * dir);
        } else if (effect == 4099 || effect == 4100 || effect == 4115 || effect == 4118) {
            float scale = effect == 4099 ? 0.5f : effect == 4100 ? 1.5f : 0.8f;
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (effect == 4117) {
            page.setTranslationY(page.getHeight() / 4f);
        } else if (effect > 4115) {
            page.setAlpha(0f);
        }
        page.animate().rotationY(0).rotation(0).scaleX(1).scaleY(1).translationY(0).alpha(1).setDuration(300);
    }

    @Override
    void onPageChanged() {
        if (mLauncher != null) {
            mLauncher.updatePageIndicator();
        }
    }

    /** True while the pages are shown shrunk, for editing the home screen. */
    public boolean mOverviewMode;

    public void enterOverviewMode(boolean animated) {
        mOverviewMode = true;
        animate().scaleX(0.7f).scaleY(0.7f).setDuration(animated ? 300 : 0).start();
    }

    /** Leaves overview mode on the page at snapPage, or on the current page for -1. */
    public void exitOverviewMode(int snapPage, boolean animated) {
        mOverviewMode = false;
        if (snapPage >= 0) {
            snapToPage(snapPage);
        }
        animate().scaleX(1f).scaleY(1f).setDuration(animated ? 300 : 0).start();
    }
}
