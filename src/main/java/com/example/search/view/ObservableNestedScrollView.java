/*
 * A NestedScrollView that reports each scroll-position change to one optional listener, passing
 * only the vertical offsets.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The search page's scroll view; it tells its listener each time it scrolls. */
public class ObservableNestedScrollView extends NestedScrollView {

    public interface ScrollListener {
        void onScrollChanged(ObservableNestedScrollView view, int scrollY, int oldScrollY);
    }

    /**
     * Null by default, and while null, scrolls go unreported; setting it replaces any earlier
     * listener.
     */
    public ScrollListener scrollListener;

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // t and oldt are the new and previous vertical offsets; the horizontal l and oldl are
            // dropped.
            scrollListener.onScrollChanged(this, t, oldt);
        }
    }
}
