package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The layer over the whole home screen that open folders, drag views and choosers are put on. It also runs the drags:
 * an icon held by a long press and then moved follows the finger, and is dropped where it is let go: on a free cell
 * (of the page the workspace turns to when the drag waits at its edge, or of the hotseat), on another icon (the two
 * make a folder), on a folder (it joins it), or in its open folder (it takes that place); a drag out of its open
 * folder closes the folder. An app held in the drawer comes here as a drag too. The setting "lock desktop" stops them.
 */
public class DragLayer extends FrameLayout {

    static final int PAGE_TURN_DELAY = 500;

    /** The item pressed (its drag waits for the finger to move) or dragged; null when there is none. */
    DropTarget$DragObject mDragObject;
    /** The view the drag started from: the icon, or the drawer's AppsCustomizePagedView for an app of the drawer. */
    Object mDragSource;
    boolean mDragging;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    /** The drag's place in the open folder, which the folder turns its pages by. */
    final DropTarget$DragObject mFolderDragObject = new DropTarget$DragObject(0, 0, null);
    final Alarm mPageAlarm = new Alarm();
    /** The folder background a drop onto an icon or folder would make, shown at that cell. */
    final FolderIcon.PreviewBackground mFolderPreview = new FolderIcon.PreviewBackground();
    FolderIcon.FolderRingAnimator mRing;
    /** The free cell that the drag is over, outlined. */
    View mOutline;
    InterruptibleInOutAnimator mOutlineAnimator;
    /** The drawer whose app the long press holds; null for an icon of the home screen. */
    private AppsCustomizePagedView mDrawer;
    private CellLayout mOverLayout;
    private final int[] mOverCell = new int[2];

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    Launcher launcher() {
        return (Launcher) getContext();
    }

    /** A long press on the icon: it is dragged if the finger then moves, unless the desktop is locked. */
    void armDrag(View icon) {
        mDragObject = null;
        mDrawer = null;
        if (!SettingData.getDesktopLockDesktop(getContext())) {
            mDragObject = new DropTarget$DragObject((int) mDownX, (int) mDownY, (ItemInfo) icon.getTag());
            mDragSource = icon;
        }
    }

    /** The drawer's app held by a long press: if the finger then moves, the drawer closes and the app is dragged. */
    boolean armDragFromAllApps(AppsCustomizePagedView drawer, View icon) {
        armDrag(icon);
        mDrawer = drawer;
        return true;
    }

    private void startDrag(Bitmap picture) {
        mDragging = true;
        mDragObject.dragView = new DragView(getContext(), picture);
        mDragObject.dragView.show(this, mDragObject.x, mDragObject.y);
        mOutline = new View(getContext());
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(0x55FFFFFF);
        outline.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        mOutline.setBackground(outline);
        mOutline.setAlpha(0f);
        addView(mOutline, new LayoutParams(0, 0));
        mOutlineAnimator = new InterruptibleInOutAnimator(mOutline, 150);
        dragOver(mDragObject.x, mDragObject.y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !mDragging) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragObject = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragObject != null && !mDragging
                && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
            View icon = (View) mDragSource;
            Bitmap picture = Bitmap.createBitmap(Math.max(1, icon.getWidth()), Math.max(1, icon.getHeight()), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(picture));
            if (launcher().mQuickAction != null) {
                launcher().mQuickAction.dismiss();
            }
            if (mDrawer != null) {
                mDragSource = mDrawer;
                launcher().showWorkspace();
            } else if (mDragObject.dragInfo.container >= 0) {
                icon.setVisibility(INVISIBLE);
            } else {
                launcher().mWorkspace.removeWorkspaceItem(icon);
            }
            mDragObject.x = (int) ev.getX();
            mDragObject.y = (int) ev.getY();
            startDrag(picture);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mDragging) {
            mDragObject = null;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        mDragObject.x = x;
        mDragObject.y = y;
        mDragObject.dragView.move(x, y);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            endDrag(drop(x, y));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            endDrag(false);
        } else {
            dragOver(x, y);
        }
        return true;
    }

    /** The point of this layer in the view's own coordinates. */
    private int[] relative(View view, int x, int y) {
        int[] me = new int[2];
        int[] it = new int[2];
        getLocationInWindow(me);
        view.getLocationInWindow(it);
        return new int[]{x + me[0] - it[0], y + me[1] - it[1]};
    }

    private boolean contains(View view, int x, int y) {
        int[] p = relative(view, x, y);
        return p[0] >= 0 && p[1] >= 0 && p[0] < view.getWidth() && p[1] < view.getHeight();
    }

    /** The hotseat when the point is over it, else the workspace page shown. */
    private CellLayout targetLayout(int x, int y) {
        Launcher launcher = launcher();
        return contains(launcher.mHotseat, x, y) ? launcher.mHotseat : (CellLayout) launcher.mWorkspace.getPageAt(launcher.mWorkspace.getCurrentPage());
    }

    private int[] cellAt(CellLayout layout, int x, int y) {
        View items = layout.getShortcutsAndWidgets();
        int[] p = relative(items, x, y);
        return new int[]{Math.max(0, Math.min(layout.getCountX() - 1, p[0] * layout.getCountX() / Math.max(1, items.getWidth()))),
                Math.max(0, Math.min(layout.getCountY() - 1, p[1] * layout.getCountY() / Math.max(1, items.getHeight())))};
    }

    private void dragOver(int x, int y) {
        Launcher launcher = launcher();
        Folder folder = launcher.mOpenFolder;
        if (folder != null && contains(folder, x, y)) {
            int[] p = relative(folder, x, y);
            mFolderDragObject.x = p[0];
            mFolderDragObject.y = p[1];
            folder.onDragOver(mFolderDragObject);
            return;
        }
        launcher.closeOpenFolder();
        int edge = getWidth() / 10;
        int direction = x < edge ? -1 : x > getWidth() - edge ? 1 : 0;
        if (direction == 0) {
            mPageAlarm.cancelAlarm();
        } else if (!mPageAlarm.alarmPending()) {
            mPageAlarm.setOnAlarmListener(() -> launcher.mWorkspace.snapToPage(launcher.mWorkspace.getCurrentPage() + direction));
            mPageAlarm.setAlarm(PAGE_TURN_DELAY);
        }
        CellLayout layout = targetLayout(x, y);
        int[] cell = cellAt(layout, x, y);
        if (layout == mOverLayout && cell[0] == mOverCell[0] && cell[1] == mOverCell[1]) {
            return;
        }
        hoverEnd();
        mOverLayout = layout;
        mOverCell[0] = cell[0];
        mOverCell[1] = cell[1];
        View over = layout.getChildAt(cell[0], cell[1]);
        if (over instanceof FolderIcon) {
            mRing = new FolderIcon.FolderRingAnimator((FolderIcon) over);
            mRing.animateToAcceptState();
        }
        if (over instanceof FolderIcon || over != null && over.getTag() instanceof ShortcutInfo) {
            new Launcher$14(mFolderPreview, layout, cell[0], cell[1]).run();
        } else if (over == null) {
            View items = layout.getShortcutsAndWidgets();
            int[] origin = relative(items, 0, 0);
            int width = items.getWidth() / layout.getCountX();
            int height = items.getHeight() / layout.getCountY();
            mOutline.setLayoutParams(new LayoutParams(width, height));
            mOutline.setTranslationX(cell[0] * width - origin[0]);
            mOutline.setTranslationY(cell[1] * height - origin[1]);
            mOutlineAnimator.animateIn();
        }
    }

    /** The drag leaves the cell it was over: the ring, the folder background and the outline go. */
    private void hoverEnd() {
        if (mRing != null) {
            mRing.animateToNaturalState();
            mRing = null;
        }
        CellLayout delegate = mFolderPreview.mDrawingDelegate;
        if (delegate != null && delegate.mFolderPreview == mFolderPreview) {
            delegate.mFolderPreview = null;
            post(new MiscTask(mFolderPreview, 4));
        }
        if (mOutlineAnimator != null) {
            mOutlineAnimator.animateOut();
        }
        mOverLayout = null;
    }

    /** Puts the dragged item where it is let go; false when it can't go there. */
    private boolean drop(int x, int y) {
        Launcher launcher = launcher();
        ShortcutInfo item = (ShortcutInfo) mDragObject.dragInfo;
        FolderInfo from = LauncherModel.sBgDataModel.folders.get(item.container);
        Folder folder = launcher.mOpenFolder;
        if (folder != null && contains(folder, x, y)) {
            FolderPagedView pages = folder.mFolderPagedView;
            int[] p = relative(pages, x, y);
            int rank = pages.getCurrentPage() * FolderPagedView.COLUMNS * FolderPagedView.ROWS
                    + Math.min(FolderPagedView.ROWS - 1, Math.max(0, p[1] * FolderPagedView.ROWS / Math.max(1, pages.getHeight()))) * FolderPagedView.COLUMNS
                    + Math.min(FolderPagedView.COLUMNS - 1, Math.max(0, p[0] * FolderPagedView.COLUMNS / Math.max(1, pages.getWidth())));
            from.contents.remove(item);
            from.contents.add(Math.min(rank, from.contents.size()), item);
            saveFolder(launcher, from);
            return true;
        }
        CellLayout layout = targetLayout(x, y);
        int[] cell = cellAt(layout, x, y);
        View over = layout.getChildAt(cell[0], cell[1]);
        if (over != null && !(over instanceof FolderIcon) && !(over.getTag() instanceof ShortcutInfo)) {
            return false;
        }
        if (from != null) {
            from.remove(item, false);
        }
        long container = layout == launcher.mHotseat ? LauncherSettings$Favorites.CONTAINER_HOTSEAT : LauncherSettings$Favorites.CONTAINER_DESKTOP;
        long screenId = layout == launcher.mHotseat ? cell[0] : launcher.mWorkspace.getScreenIdForPageIndex(launcher.mWorkspace.indexOfChild(layout));
        if (over instanceof FolderIcon) {
            ((FolderIcon) over).mInfo.contents.add(item);
            saveFolder(launcher, ((FolderIcon) over).mInfo);
            return true;
        }
        ItemInfo dropped = item;
        if (over != null) {
            FolderInfo created = new FolderInfo();
            created.title = launcher.getString(R.string.folder_default_name);
            LauncherModel.addItemToDatabase(launcher, created, container, screenId, cell[0], cell[1]);
            layout.removeView(over);
            created.contents.add((ShortcutInfo) over.getTag());
            created.contents.add(item);
            saveFolder(launcher, created);
            dropped = created;
        } else {
            place(launcher, item, container, screenId, cell[0], cell[1]);
        }
        launcher.bindItems(new ArrayList<>(Collections.singletonList(dropped)));
        return true;
    }

    /** Writes the item at its new place: a new row for an app from the drawer. */
    static void place(Launcher launcher, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        if (item.id < 0) {
            LauncherModel.addItemToDatabase(launcher, item, container, screenId, cellX, cellY);
        } else {
            LauncherModel.moveItemInDatabase(launcher, item, container, screenId, cellX, cellY);
        }
    }

    /** Writes each item of the folder at its rank, and shows them. */
    static void saveFolder(Launcher launcher, FolderInfo folder) {
        for (int rank = 0; rank < folder.contents.size(); rank++) {
            place(launcher, folder.contents.get(rank), folder.id, 0, rank % FolderPagedView.COLUMNS, rank / FolderPagedView.COLUMNS);
        }
        folder.notifyChanged();
    }

    private void endDrag(boolean dropped) {
        ItemInfo item = mDragObject.dragInfo;
        if (!dropped) {
            // The item goes back: into its folder's views, or onto its cell.
            FolderInfo from = LauncherModel.sBgDataModel.folders.get(item.container);
            if (from != null) {
                from.notifyChanged();
            } else if (item.id >= 0) {
                launcher().bindItems(new ArrayList<>(Collections.singletonList(item)));
            }
        }
        hoverEnd();
        mPageAlarm.cancelAlarm();
        Folder folder = launcher().mOpenFolder;
        if (folder != null) {
            folder.mOnScrollHintAlarm.cancelAlarm();
            folder.mScrollPauseAlarm.cancelAlarm();
        }
        mDragObject.dragView.remove();
        removeView(mOutline);
        if (mDragSource instanceof AppsCustomizePagedView) {
            post(new MiscTask(mDragSource, 1));
        }
        mDragging = false;
        mDragObject = null;
        mDragSource = null;
    }
}
