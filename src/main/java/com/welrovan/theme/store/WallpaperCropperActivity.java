/*
 * Shows the picture from the intent's data URI in a CropView that takes all the height below a
 * mode button. The button's label comes from crop_mode, read with a default of 0.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;

/** Shows a wallpaper (the intent's data) to crop: its button fits the whole picture (mode 0) or fills the screen (mode 1). */
public class WallpaperCropperActivity extends Activity {
    public CropView cropView;
    public int cropMode;

    /** The picture being cropped. */
    public static class CropView extends ImageView {
        public CropView(Context context) {
            super(context);
        }

        /**
         * 0 gives FIT_CENTER, showing the whole picture; any other value gives CENTER_CROP,
         * filling the view and trimming edges.
         */
        public void applyCropMode(int mode) {
            setScaleType(mode == 0 ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, the mode is 0.
        cropMode = getIntent().getIntExtra("crop_mode", 0);
        cropView = new CropView(this);
        cropView.setImageURI(getIntent().getData());
        Button mode = new Button(this);
        mode.setText(cropMode == 0 ? R.string.crop_fit : R.string.crop_fill);
        mode.setOnClickListener(new ClickActionDispatcher(this, 23));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mode);
        // Height 0 with weight 1 gives the picture all the height the button leaves.
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
