/*
 * Lays children out in pages of colCount × rowCount equal cells, with the pages side by side and
 * scrolled through scrollX. A touch is intercepted once it moves more than 16 px sideways. While
 * dragging, the pages follow the finger; when the finger lifts, setCurrentItem snaps to the
 * nearest page with a Scroller and the state becomes settling. computeScroll moves the Scroller
 * forward and, when it has finished while settling, posts TaskRunner kind 2.
 */
package com.model.creative.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import app.task.TaskRunner;

/**
 * A grid of colCount × rowCount children a page, the pages side by side. A swipe drags the pages
 * and, once let go, they settle on the nearest one; the state goes back to idle when they have.
 */
public class DraggableGridViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public int colCount = 4;
    public int rowCount = 4;
    public int currentItem;
    public int scrollState = SCROLL_STATE_IDLE;
    public final TaskRunner endScrollRunnable = new TaskRunner(this, 2);
    final Scroller scroller;
    float lastX;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    public int getPageCount() {
        // This is ceiling division. With 16 cells per page, 17 children give (17 + 15) / 16 = 2
        // pages, and 0 children give 0 pages.
        return (getChildCount() + colCount * rowCount - 1) / (colCount * rowCount);
    }

    /** Scrolls to the page, clamped to the pages there are. */
    public void setCurrentItem(int page) {
        // With no pages, min(page, −1) is −1 and max(0, −1) brings it to 0, so the index is never
        // negative.
        currentItem = Math.max(0, Math.min(page, getPageCount() - 1));
        // dx is the distance from the current scroll position to the target page's left edge,
        // which is the page index times the view width.
        scroller.startScroll(getScrollX(), 0, currentItem * getWidth() - getScrollX(), 0);
        setScrollState(SCROLL_STATE_SETTLING);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            // The Scroller has finished while the state is still settling, so the end-of-scroll
            // task is posted.
            post(endScrollRunnable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        }
        // Only a sideways move of more than 16 px from the down point is taken; taps and small
        // moves stay with the children.
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - lastX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                // The offset is lastX minus the new x, so moving the finger left scrolls toward
                // later pages.
                scrollBy((int) (lastX - event.getX()), 0);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Adding half the width rounds to the nearest page: with a width of 1000, a
                // scrollX of 1600 gives 2 and 1400 gives 1. Math.max avoids dividing by zero
                // before layout.
                setCurrentItem((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
                break;
            default:
                // A down event arrives here when no child took the touch, and recording its x
                // gives the first move a starting point.
                lastX = event.getX();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each cell gets an equal integer share of the size, so any remainder pixels are left
        // empty at the right and bottom.
        int cellWidth = getMeasuredWidth() / colCount;
        int cellHeight = getMeasuredHeight() / rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int perPage = colCount * rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For a 4×4 grid, child 21 is on page 1 (21 / 16) in column 1 (21 % 4), so its left
            // edge is one view width plus one cell width.
            int left = (i / perPage) * (r - l) + (i % colCount) * child.getMeasuredWidth();
            // % and / bind left to right, so this is (i % perPage) / colCount. Child 21 gives 5 /
            // 4 = row 1.
            int top = (i % perPage / colCount) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
