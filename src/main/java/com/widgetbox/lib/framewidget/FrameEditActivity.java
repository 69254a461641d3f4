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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import widget.FrameWidgetView;

/** Edits a frame widget: its photo slot picks a photo, which the frame then shows. */
public class FrameEditActivity extends AppCompatActivity {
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
        pickImageLauncher = resultRegistry.register(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri == null) return;
            frameView.frame.getFrame_item_source().put(frameView.whichPhoto, uri);
            frameView.showPhoto(frameView.whichPhoto);
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(frameView);
        views.topBar = new android.widget.TextView(this);
        ((android.widget.TextView) views.topBar).setText(getTitle());
        root.addView(views.topBar, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(root, new app.screens.MultiCallback(this, 0));
        views.loadingView = new ProgressBar(this);
        views.loadingView.setVisibility(View.GONE);
        root.addView(views.loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(root);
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
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
