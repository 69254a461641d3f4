package com.model.creative.switchwidget.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

import app.task.UiTaskRunnable;
import draggrid.DraggableGridHolder;

/**
 * The quick-switch toggles in a grid, one child a toggle (items holds their keys). A long press
 * enters edit mode: the toggles wobble (UiTaskRunnable kind 11) until edit mode ends.
 */
public class DraggableGridView extends GridLayout {
    /** 1 while the grid is being edited, else 0. */
    public static int mode;
    public final List<String> items = new ArrayList<>();

    public DraggableGridView(Context context) {
        super(context);
        setColumnCount(4);
    }

    /** A small rocking rotation about the centre, repeated until cleared. */
    public static RotateAnimation createWobbleAnimation() {
        RotateAnimation wobble = new RotateAnimation(-3f, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        wobble.setDuration(120L);
        wobble.setRepeatMode(Animation.REVERSE);
        wobble.setRepeatCount(Animation.INFINITE);
        return wobble;
    }

    public void addItem(String key, View toggle) {
        items.add(key);
        addView(toggle);
        toggle.setOnLongClickListener(v -> {
            startEditMode();
            return true;
        });
    }

    public void startEditMode() {
        mode = 1;
        post(new UiTaskRunnable(new DraggableGridHolder(this), 11));
    }

    public void stopEditMode() {
        mode = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
    }

    /** The wobble is set on every toggle: draw them with it. */
    public void finishAnimations() {
        invalidate();
    }
}
