package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * The detail page's screenshot header: scrolling the page up slides the header up with it, down to
 * the toolbar's height, and scrolling down brings it back.
 */
public class ThemeDetailHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    public ThemeDetailHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target,
            int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed,
            int type) {
        float min = -child.getHeight() + child.getPaddingTop();
        float translation = Math.max(min, Math.min(0, child.getTranslationY() - dy));
        consumed[1] = (int) (child.getTranslationY() - translation);
        child.setTranslationY(translation);
    }
}
