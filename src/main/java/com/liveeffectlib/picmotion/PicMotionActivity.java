package com.liveeffectlib.picmotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.model.creative.launcher.R;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.screens.MultiCallback;
import app.task.UiTaskRunnable;
import databinding.picmotion.PicMotionActivityBinding;
import databinding.picmotion.PicMotionBinding;

/**
 * The photo-motion editor. While the effect plays, the play bar follows the preview's playback
 * time, refreshed every 300 ms (UiTaskRunnable kind 16); the play button starts and stops it. It opens on the
 * gallery to pick its picture (MultiCallback kind 6), and closes if none is picked.
 */
public class PicMotionActivity extends Activity {
    public PicMotionBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressRunnable = new UiTaskRunnable(this, 16);
    public Bitmap bitmap;
    public boolean hasPicture;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new PicMotionActivityBinding(getLayoutInflater().inflate(R.layout.pic_motion_activity, null), null);
        setContentView(binding.getRoot());
        binding.playView.setOnClickListener(v -> binding.playView.state = 1 - binding.playView.state);
        handler.post(progressRunnable);
        binding.textureView.listener = this;
        binding.speedBar.setOnSeekBarChangeListener(new app.screens.SeekBarListener(this, 2));
        pickImageLauncher = resultRegistry.register(new ActivityResultContracts.PickVisualMedia(), new MultiCallback(this, 6)::onActivityResult);
        binding.selectButton.setOnClickListener(v -> pickImageLauncher.launch(new PickVisualMediaRequest()));
        if (savedInstanceState == null) pickImageLauncher.launch(new PickVisualMediaRequest());
    }

    /** The moving points changed: the preview plays them from the start. */
    public void onCoordinatesChanged() {
        binding.glSurfaceView.renderer.renderState.time = 0;
        binding.getPreviewView().refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}
