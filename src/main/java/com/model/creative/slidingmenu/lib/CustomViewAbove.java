package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

/** The content that slides over the menu: page 0 shows the left menu, 1 the content and 2 the right menu. */
public class CustomViewAbove extends FrameLayout {
    public CustomViewBehind menu;
    /** Told of each page it comes to: the menu's children take touches only while a menu shows (EffectCallbacks). */
    final pager.PageSelectionListener pageListener = new app.effects.EffectCallbacks(this);

    public CustomViewAbove(Context context) {
        super(context);
    }

    public void setCurrentItem(int page) {
        pageListener.onPageSelected(page);
    }
}
