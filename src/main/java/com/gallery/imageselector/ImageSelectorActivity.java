package com.gallery.imageselector;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

import app.task.UiTaskRunnable;

/**
 * The picture picker. Its bottom panel lists the picture folders; it starts out of sight, moved
 * down by its own height once laid out (UiTaskRunnable kind 12).
 */
public class ImageSelectorActivity extends Activity {
    public LinearLayout panelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        panelView = new LinearLayout(this);
        panelView.setOrientation(LinearLayout.VERTICAL);
        TextView all = new TextView(this);
        all.setText(R.string.image_selector_all);
        panelView.addView(all);
        root.addView(panelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        panelView.post(new UiTaskRunnable(this, 12));
    }
}
