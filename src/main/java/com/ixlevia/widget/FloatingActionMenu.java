package com.ixlevia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.task.FabAnimationConfig;

/**
 * A menu button with mini buttons above it: a tap opens the menu, turning the button and showing
 * the mini buttons one after another; another tap closes it.
 */
public class FloatingActionMenu extends LinearLayout {
    public boolean isOpen;
    public final ImageButton menuButton;
    public final FabAnimationConfig animationConfig;
    public final long animationDuration = 300;
    public final int animationDelay = 50;
    public int buttonCount;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FloatingActionMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        menuButton = new ImageButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        ValueAnimator rotation = new ValueAnimator();
        rotation.addUpdateListener(animation -> menuButton.setRotation((Float) animation.getAnimatedValue()));
        animationConfig = new FabAnimationConfig(rotation, 0f, 135f, new OvershootInterpolator());
        addView(menuButton);
        buttonCount = 1;
        menuButton.setOnClickListener(new ClickActionDispatcher(this, 0));
    }

    /** Adds a mini button above the menu button; it shows when the menu opens. */
    public void addButton(FloatingActionButton button) {
        addView(button, buttonCount - 1);
        buttonCount++;
    }

    public void close() {
        isOpen = false;
        handler.removeCallbacksAndMessages(null);
        menuButton.animate().rotation(0f).setDuration(animationDuration).start();
        for (int i = 0; i < buttonCount; i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(INVISIBLE);
            }
        }
    }
}
