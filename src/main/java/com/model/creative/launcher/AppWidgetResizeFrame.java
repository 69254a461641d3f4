package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame drawn around a widget of the home screen after a long press on it; a tap on the frame
 * takes it away. It is placed over the widget once both are laid out (MiscJob kind 1).
 */
public class AppWidgetResizeFrame extends FrameLayout implements View.OnClickListener {
    final View mWidgetView;
    final DragLayer mDragLayer;

    public AppWidgetResizeFrame(Context context, View widgetView, DragLayer dragLayer) {
        super(context);
        mWidgetView = widgetView;
        mDragLayer = dragLayer;
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.rgb(51, 181, 229));
        setBackground(border);
        setOnClickListener(this);
    }

    /** Puts the frame over the widget; animated, it fades in. */
    public void snapToWidget(boolean animate) {
        int[] widget = new int[2];
        int[] layer = new int[2];
        mWidgetView.getLocationInWindow(widget);
        mDragLayer.getLocationInWindow(layer);
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        lp.width = mWidgetView.getWidth();
        lp.height = mWidgetView.getHeight();
        lp.leftMargin = widget[0] - layer[0];
        lp.topMargin = widget[1] - layer[1];
        setLayoutParams(lp);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(150).start();
        }
    }

    @Override
    public void onClick(View v) {
        mDragLayer.removeView(this);
    }
}
