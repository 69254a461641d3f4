package com.videoclip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import app.screens.ActionClickListener;
import app.screens.ActionClickListener2;

import com.model.creative.launcher.R;

/**
 * The video clip screen: it starts from a picture or video that the user picks; a picked video opens in
 * VideoClipActivity to be trimmed, and the screen closes once the clip is saved.
 */
public class MainActivity extends Activity {
    static final int REQUEST_CLIP = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button pickVideo = new Button(this);
        pickVideo.setText(R.string.video_clip_pick);
        pickVideo.setOnClickListener(new ActionClickListener(this, 2));
        Button pickImage = new Button(this);
        pickImage.setText(R.string.video_clip_pick_image);
        pickImage.setOnClickListener(new ActionClickListener2(this, 2));
        LinearLayout root = new LinearLayout(this);
        root.addView(pickVideo);
        root.addView(pickImage);
        setContentView(root);
    }

    /** Opens the system picker for an image; the choice comes back to onActivityResult under requestCode. */
    public void startPickImage(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }

    /** Opens the system picker for a video; the choice comes back to onActivityResult under requestCode. */
    public void startRequest(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("video/*"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1002 && data != null && data.getData() != null) {
            startActivityForResult(new Intent(this, VideoClipActivity.class).setData(data.getData()), REQUEST_CLIP);
        } else if (requestCode == REQUEST_CLIP) {
            finish();
        }
    }
}
