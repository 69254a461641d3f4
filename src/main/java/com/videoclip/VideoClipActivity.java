/*
 * Times are in milliseconds, and startTime and endTime mirror the progress of the two range bars,
 * which run from 0 to the duration. loadVideo reads the duration, writes ten thumbnails to the
 * cache directory and sets the range. The SurfaceView's callbacks own the MediaPlayer:
 * surfaceCreated builds and prepares one, surfaceDestroyed releases it, and
 * playbackState.isPrepared guards each use in between. refreshProgress keeps playback inside the
 * range, re-posting itself every 100 ms while playing.
 */
package com.videoclip;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callback.ClickHandler;
import app.callback.MessageHandler;
import app.callback.SeekListener;

import com.model.creative.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import player.PlaybackState;

/**
 * Trims a video (3 to 30 s) for a video wallpaper: the clip's range is chosen on its thumbnail
 * strip, the preview plays it at the chosen speed, and the save button writes the clip. The caller
 * gets the clip with its speed as the result. The video comes as the intent's data Uri or as the
 * "video_path" extra.
 */
public class VideoClipActivity extends Activity implements SurfaceHolder.Callback {
    public static final String EXTRA_VIDEO_PATH = "video_path";
    /**
     * Number of strip cells and of frames grabbed; it also divides the screen width into cell
     * widths.
     */
    static final int THUMBNAILS = 10;

    /** The views the clip's callbacks show and hide. */
    public static final class Views {
        public View progressLayout;
        public View progressBar;
    }

    public long startTime;
    public long endTime;
    public long duration;
    public boolean fitScreen;
    public Uri inputUri;
    public float playbackSpeed = 1f;
    public PlaybackState playbackState = new PlaybackState();
    final Views views = new Views();
    /**
     * Message 0 on this handler is the progress tick that refreshProgress removes and re-posts.
     */
    final MessageHandler progressHandler = new MessageHandler(this, 0);
    SeekBar startBar;
    SeekBar endBar;
    TextView rangeView;
    TextView positionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_clip);
        inputUri = getIntent().getData();
        views.progressLayout = findViewById(R.id.progress_layout);
        views.progressBar = findViewById(R.id.progress_bar);
        rangeView = findViewById(R.id.clip_range);
        positionView = findViewById(R.id.clip_position);
        startBar = findViewById(R.id.clip_start);
        endBar = findViewById(R.id.clip_end);
        ((SeekBar) findViewById(R.id.speed_bar)).setOnSeekBarChangeListener(new SeekListener(this, 0));
        findViewById(R.id.save).setOnClickListener(new ClickHandler(this, 0));
        ((CheckBox) findViewById(R.id.fit_screen)).setOnCheckedChangeListener((button, checked) -> fitScreen = checked);
        SeekBar.OnSeekBarChangeListener range = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both bars are read on any change, so the fields match the two bars whichever one
                // moved.
                startTime = startBar.getProgress();
                endTime = endBar.getProgress();
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaPlayer player = playbackState.mediaPlayer;
                // The player seeks only when a drag ends, not on each step, and only once
                // prepared.
                if (player != null && playbackState.isPrepared) player.seekTo((int) startTime);
            }
        };
        startBar.setOnSeekBarChangeListener(range);
        endBar.setOnSeekBarChangeListener(range);
        ((SurfaceView) findViewById(R.id.video_view)).getHolder().addCallback(this);
        // Runs after the range listener is attached, so its setProgress calls also go through
        // onProgressChanged.
        loadVideo();
    }

    /** Reads the duration, sets the range to the first 30 s at most, and fills the thumbnail strip. */
    void loadVideo() {
        List<String> paths = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A data Uri wins over the "video_path" extra.
            if (inputUri != null) retriever.setDataSource(this, inputUri);
            else retriever.setDataSource(inputPath());
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives 0, which skips the frame loop and leaves an empty strip.
            duration = d == null ? 0 : Long.parseLong(d);
            for (int i = 0; i < THUMBNAILS && duration > 0; i++) {
                // getFrameAtTime takes microseconds: for a 20000 ms video, frame 3 is taken at
                // 20000 * 1000 * 3 / 10 = 6,000,000 µs, i.e. 6 s.
                Bitmap frame = retriever.getFrameAtTime(duration * 1000 * i / THUMBNAILS);
                String path = null;
                if (frame != null) {
                    File file = new File(getCacheDir(), "clip_thumb_" + i + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        path = file.getPath();
                    }
                }
                // A null path is still added, so the strip keeps one cell per slot.
                paths.add(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed after a failure too; errors on
                // release are ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        startBar.setMax((int) duration);
        endBar.setMax((int) duration);
        startTime = 0;
        // The range starts at most 30 s long: a 45000 ms video gives 0 to 30000, a 12000 ms one 0
        // to 12000.
        endTime = Math.min(duration, 30000);
        startBar.setProgress((int) startTime);
        endBar.setProgress((int) endTime);
        showRange();
        ClipContainer strip = findViewById(R.id.clip_container);
        // Each cell is a tenth of the screen width, e.g. 108 pixels on a 1080-pixel screen.
        strip.setThumbnails(paths, getResources().getDisplayMetrics().widthPixels / THUMBNAILS);
    }

    void showRange() {
        // formatElapsedTime takes seconds, hence the division by 1000.
        rangeView.setText(DateUtils.formatElapsedTime(startTime / 1000) + " - " + DateUtils.formatElapsedTime(endTime / 1000));
    }

    public String inputPath() {
        String path = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // Falls back to the Uri's string, then to an empty string when neither is given.
        return path != null ? path : inputUri != null ? inputUri.toString() : "";
    }

    public String outputPath() {
        return new File(getFilesDir(), "video_clip.mp4").getPath();
    }

    public Views binding() {
        return views;
    }

    /** The chosen playback speed, returned to the caller with the clip. */
    public float getVideoSpeed() {
        return playbackSpeed;
    }

    public void hideProgress() {
        views.progressLayout.setVisibility(View.GONE);
        views.progressBar.setVisibility(View.GONE);
    }

    /** Shows the preview's position and loops it inside the chosen range, 10 times a second while playing. */
    public void refreshProgress() {
        MediaPlayer player = playbackState.mediaPlayer;
        if (player == null || !playbackState.isPrepared) return;
        int position = player.getCurrentPosition();
        // A position at or past endTime, or before startTime, jumps back to startTime, so the
        // preview loops over the range only.
        if (position >= endTime || position < startTime) player.seekTo((int) startTime);
        positionView.setText(DateUtils.formatElapsedTime(position / 1000));
        // Pending ticks are removed first, so there is only one tick chain even when this is also
        // called from the prepared listener.
        progressHandler.removeMessages(0);
        // While paused no tick is posted, so updates stop until refreshProgress is called again.
        if (player.isPlaying()) progressHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MediaPlayer player = new MediaPlayer();
        // Stored before preparing so surfaceDestroyed can release it even if preparation never
        // finishes.
        playbackState.mediaPlayer = player;
        try {
            if (inputUri != null) player.setDataSource(this, inputUri);
            else player.setDataSource(inputPath());
            player.setDisplay(holder);
            player.setLooping(true);
            player.setOnPreparedListener(mp -> {
                // isPrepared is set first so the refreshProgress call at the end does not return
                // early.
                playbackState.isPrepared = true;
                mp.seekTo((int) startTime);
                mp.start();
                refreshProgress();
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ticks stop before release so no pending refresh touches a released player.
        progressHandler.removeMessages(0);
        if (playbackState.mediaPlayer != null) playbackState.mediaPlayer.release();
        playbackState.mediaPlayer = null;
        playbackState.isPrepared = false;
    }
}
