package com.welrovan.editlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.screens.MultiCallback;
import com.model.creative.launcher.R;

/**
 * The edit-info screen; its close button finishes it. Its picture is picked from the gallery and cropped to
 * a square, saved at imagePath in the image directory.
 */
public class EditInfoActivity extends Activity {
    private static String imageDir;
    public String imagePath;
    /** The picked picture that the crop started from. */
    public Uri cropUri;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);

    /** Where the cropped pictures go: the app's "image" files folder, once a screen has opened. */
    public static String getImageDir() {
        return imageDir;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageDir = getExternalFilesDir("image").getPath();
        pickImageLauncher = resultRegistry.register(new ActivityResultContracts.PickVisualMedia(), new MultiCallback(this, 4)::onActivityResult);
        Button pick = new Button(this);
        pick.setId(R.id.pick_pictures);
        pick.setText(R.string.pic_motion_source);
        pick.setOnClickListener(v -> pickImageLauncher.launch(new PickVisualMediaRequest()));
        setContentView(pick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
