package com.widgetbox.lib.framewidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import java.util.ArrayList;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.appcompat.app.AppCompatActivity;

import widget.FrameWidgetView;

/**
 * Edits a home-screen frame widget (its id is the extra EXTRA_APPWIDGET_ID): its photo slot picks a picture, which is
 * cropped and then shown in the frame; OK keeps the frame for the widget, Cancel closes.
 */
public class FrameEditActivity extends AppCompatActivity {
    static final int REQUEST_CROP = 1;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public FrameWidgetView frameView;
    public int appWidgetId;
    /** A temporary copy made while editing, and the picked photos' temporary files; both go when saved. */
    public String tempPath = "";
    public ArrayList<Uri> tempUris = new ArrayList<>();
    private final PhotoData photoData = new PhotoData();
    private final Views views = new Views();

    /** The frame's name as saved. */
    public static class FrameData {
        public String frame_name;
    }

    /** The photo slot's file as saved. */
    public static class PhotoData {
        public String photoPath;
    }

    public static class Views {
        public View loadingView;
        /** Kept below the display cutout (MultiCallback's insets listener). */
        public View topBar;
    }
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        frameView = new FrameWidgetView(this);
        // The slot's picture comes from the picture picker, then is cropped to the frame's window.
        pickImageLauncher = resultRegistry.register(new com.gallery.imageselector.ImageSelectorActivity.Pick(), uri -> {
            if (uri != null) startActivityForResult(new Intent(this, NewCropPhotoActivity.class).setData(uri), REQUEST_CROP);
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(frameView);
        android.widget.LinearLayout bar = new android.widget.LinearLayout(this);
        for (int i = 0; i < 2; i++) {
            android.widget.Button button = new android.widget.Button(this);
            button.setText(i == 0 ? android.R.string.cancel : android.R.string.ok);
            button.setOnClickListener(i == 0 ? new app.screens.ItemClickListener(this, 6) : v -> save());
            bar.addView(button);
        }
        views.topBar = bar;
        root.addView(views.topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, new app.screens.MultiCallback(this, 0));
        views.loadingView = new ProgressBar(this);
        views.loadingView.setVisibility(View.GONE);
        root.addView(views.loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    /**
     * Keeps the frame as it shows: its snapshot is taken off the main thread (BitmapTaskRunnable), then the widget's
     * settings are written and the editor closes (TaskRunnable 3).
     */
    void save() {
        views.loadingView.setVisibility(View.VISIBLE);
        capture.CaptureSavedCallback saved = () -> {
            photoData.photoPath = frameView.savedPath;
            new app.task2.TaskRunnable(3, this, String.valueOf(appWidgetId)).run();
        };
        new Thread(new app.folder.BitmapTaskRunnable(frameView, frameView, saved, new ArrayList<>())).start();
    }

    public FrameData frameData() {
        return frameView.frame;
    }

    public PhotoData photoData() {
        return photoData;
    }

    public Views binding() {
        return views;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // The crop and its source are temporary files, dropped once the frame is saved.
            Uri source = data.getParcelableExtra("selected_photo_file_path");
            Uri crop = data.getParcelableExtra("selected_crop_photo_path");
            frameView.frame.getSources().put(frameView.whichPhoto, source);
            frameView.frame.getCrops().put(frameView.whichPhoto, crop);
            tempUris.add(source);
            tempUris.add(crop);
            frameView.showPhoto(frameView.whichPhoto);
        } else if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
