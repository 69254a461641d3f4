/*
 * Loads the widget's saved crop state from a CropPhotoState.Store keyed by the "widget_id" extra
 * (0 when absent). It then decodes the photo into a MySurfaceView, where touch positions it, and
 * puts cancel and OK buttons under it. Both buttons go to a ClickActionDispatcher with code 11 and
 * differ only by their ids.
 */
package com.model.creative.widget.rahmen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;
import com.model.creative.widget.rahmen.util.MySurfaceView;

import java.io.InputStream;

import app.crop.CropPhotoState;

/**
 * Places the chosen photo (the intent's data) in a photo-frame widget's frame: the photo is moved
 * and zoomed under the mask, then saved as the widget's photo.
 */
public class CropPhotoActivity extends Activity {
    public int maskResId = R.drawable.rahmen_mask;
    public int frameResId = R.drawable.rahmen_frame;
    public MySurfaceView surfaceView;
    public CropPhotoState.Store stateStore;
    public CropPhotoState photoState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is built for this widget id first, so load returns that widget's earlier
        // state.
        stateStore = new CropPhotoState.Store(this, getIntent().getIntExtra("widget_id", 0));
        photoState = stateStore.load();
        surfaceView = new MySurfaceView(this);
        Uri photo = getIntent().getData();
        if (photo != null) {
            // try-with-resources closes the stream even when decoding fails.
            try (InputStream in = getContentResolver().openInputStream(photo)) {
                surfaceView.photo = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(R.id.btn_cancel, android.R.string.cancel));
        buttons.addView(button(R.id.btn_setting, android.R.string.ok));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the photo view all the height the button row leaves.
        root.addView(surfaceView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(int id, int text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new ClickActionDispatcher(this, 11));
        return button;
    }
}
