/*
 * Adds a Launcher reference to the paged view, with a static accessor that returns it.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;

/** Pages whose items are long-pressed for their actions. */
public abstract class PagedViewWithDraggableItems extends PagedView {

    Launcher mLauncher;

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Launcher getLauncher(PagedViewWithDraggableItems pagedView) {
        return pagedView.mLauncher;
    }
}
