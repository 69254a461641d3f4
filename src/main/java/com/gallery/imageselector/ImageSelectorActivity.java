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
    /** The pictures picked so far, returned by submitSelection as the "select_result" extra. */
    public final java.util.ArrayList<String> selected = new java.util.ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        panelView = new LinearLayout(this);
        panelView.setOrientation(LinearLayout.VERTICAL);
        TextView all = new TextView(this);
        all.setText(R.string.image_selector_all);
        panelView.addView(all);
        android.widget.Button done = new android.widget.Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(this, 6));
        panelView.addView(done);
        root.addView(panelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        panelView.post(new UiTaskRunnable(this, 12));
    }

    /** Hands the picked pictures back to the caller and closes. */
    public void submitSelection() {
        setResult(RESULT_OK, new android.content.Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }
}
