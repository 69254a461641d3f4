package com.widgetbox.lib.framewidget;

import android.content.Intent;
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
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameView = new FrameWidgetView(this);
        pickImageLauncher = resultRegistry.register(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri == null) return;
            frameView.frame.getFrame_item_source().put(frameView.whichPhoto, uri);
            frameView.showPhoto(frameView.whichPhoto);
        });
        setContentView(frameView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
