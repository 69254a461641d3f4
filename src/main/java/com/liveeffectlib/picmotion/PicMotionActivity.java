package com.liveeffectlib.picmotion;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.model.creative.launcher.R;

import app.task.UiTaskRunnable;
import databinding.picmotion.PicMotionActivityBinding;
import databinding.picmotion.PicMotionBinding;

/**
 * The photo-motion editor. While the effect plays, the play bar follows the preview's playback
 * time, refreshed every 300 ms (UiTaskRunnable kind 16); the play button starts and stops it.
 */
public class PicMotionActivity extends Activity {
    public PicMotionBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressRunnable = new UiTaskRunnable(this, 16);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new PicMotionActivityBinding(getLayoutInflater().inflate(R.layout.pic_motion_activity, null), null);
        setContentView(binding.getRoot());
        binding.playView.setOnClickListener(v -> binding.playView.state = 1 - binding.playView.state);
        handler.post(progressRunnable);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}
