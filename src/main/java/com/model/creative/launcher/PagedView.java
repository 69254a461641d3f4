/*
 * Lays its children out as full-size pages side by side and scrolls to the current one, so page
 * index i maps to a scroll x of i times the view width. dispatchTouchEvent sees every event first
 * and records the down y, multi-touch and tap timing, then passes the event on to the usual
 * intercept and touch handling, which read those fields to decide page swipes. Vertical swipes,
 * two-finger pinches and double taps go to onGesture, and page changes go to onPageChanged; both
 * are empty here.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** Pages side by side, one screen wide each; a horizontal swipe goes to the next or previous page. */
public abstract class PagedView extends ViewGroup {

    int mCurrentPage;
    private float mDownX;
    private boolean mSwiping;
    private final int mTouchSlop;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public void snapToPage(int page) {
        snapToPageImmediately(page);
    }

    public void snapToPageImmediately(int page) {
        // Clamps to the valid pages: with three pages a request for 5 gives 2 and -1 gives 0; with
        // no pages min gives -1 and max lifts it back to 0.
        mCurrentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        scrollTo(mCurrentPage * getWidth(), 0);
        onPageChanged();
    }

    void onPageChanged() {
    }

    public void scrollLeft() {
        snapToPage(mCurrentPage - 1);
    }

    public void scrollRight() {
        snapToPage(mCurrentPage + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans x from i*width to (i+1)*width, so with width 1080 page 2 sits at 2160
            // to 3240; the scroll below keeps the current page in view after a resize.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(mCurrentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mSwiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && (Math.abs(ev.getX() - mDownX) > mTouchSlop
                || Math.abs(ev.getY() - mDownY) > mTouchSlop || ev.getPointerCount() > 1)) {
            mSwiping = true;
        }
        // Once a move passes the touch slop on either axis, or a second finger is down, the stream
        // is taken from the children and goes to onTouchEvent.
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            // A page turn needs a horizontal move past the slop that is larger than the vertical
            // one, with no second finger; dragging left (dx < 0) goes to the next page, and
            // snapToPage clamps at the ends.
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY) && !mMultiTouch) {
                snapToPage(mCurrentPage + (dx < 0 ? 1 : -1));
            }
            mSwiping = false;
        }
        return true;
    }

    // ---- gestures: vertical swipes, pinches and double taps, each handed to onGesture ----
    static final int GESTURE_SWIPE_UP = 0, GESTURE_SWIPE_DOWN = 1, GESTURE_PINCH_IN = 2, GESTURE_PINCH_OUT = 3, GESTURE_DOUBLE_TAP = 4;
    /**
     * Set only in dispatchTouchEvent, which runs before the intercept and touch handlers, so they
     * read the y of the current down.
     */
    private float mDownY;
    private float mPinchSpan;
    private boolean mMultiTouch;
    private boolean mDoubleTapped;
    /** When the last single tap ended; -1 when no tap waits for a second one. */
    private long mLastTapTime = -1;

    /** A gesture on the pages (GESTURE_*); the workspace does what its setting names. */
    void onGesture(int gesture) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // mDownX was stored by the intercept or touch handler for this stream's down during an
        // earlier dispatch; at a down the stale dx and dy are not used.
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down is the second tap of a double tap when a single tap ended less than the
                // double-tap timeout before it; clearing mLastTapTime makes a third quick tap
                // start over instead of firing again.
                mDoubleTapped = mLastTapTime >= 0 && ev.getEventTime() - mLastTapTime < ViewConfiguration.getDoubleTapTimeout();
                mLastTapTime = -1;
                mDownY = ev.getY();
                mMultiTouch = false;
                if (mDoubleTapped) {
                    onGesture(GESTURE_DOUBLE_TAP);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mMultiTouch = true;
                mPinchSpan = span(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // mPinchSpan is the finger distance when the last extra finger came down; with
                // exactly two fingers before one lifts, a ratio below 0.7 or above 1.4 is a pinch,
                // e.g. 400 px shrinking to 200 gives 0.5 and GESTURE_PINCH_IN.
                float ratio = span(ev) / mPinchSpan;
                if (ev.getPointerCount() == 2 && (ratio < 0.7f || ratio > 1.4f)) {
                    onGesture(ratio < 1 ? GESTURE_PINCH_IN : GESTURE_PINCH_OUT);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lone finger that moved vertically past the slop and more than sideways is a
                // swipe, up when dy is negative; a lone finger that stayed within the slop and was
                // not itself a second tap arms the double-tap timer.
                if (!mMultiTouch && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    onGesture(dy < 0 ? GESTURE_SWIPE_UP : GESTURE_SWIPE_DOWN);
                } else if (!mMultiTouch && !mDoubleTapped && Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop) {
                    mLastTapTime = ev.getEventTime();
                }
                break;
            default:
                break;
        }
        // The event is passed on in every case, so a gesture reported here still reaches the
        // children and the page swipe handling.
        return super.dispatchTouchEvent(ev);
    }

    private static float span(MotionEvent ev) {
        // Distance between pointers 0 and 1; any further fingers are ignored.
        return (float) Math.hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));
    }
}
