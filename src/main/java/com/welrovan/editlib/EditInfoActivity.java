package com.welrovan.editlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.screens.ItemClickListener;
import app.screens.MultiCallback;
import com.model.creative.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The edit-info screen, opened by an icon's "Edit icon": its close button finishes it. Its picture is picked from
 * the gallery and cropped to a square, saved at imagePath in the image directory and returned as the result's data.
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
        if (savedInstanceState != null) imagePath = savedInstanceState.getString("imagePath");
        pickImageLauncher = resultRegistry.register(new ActivityResultContracts.PickVisualMedia(), new MultiCallback(this, 4)::onActivityResult);
        Button pick = new Button(this);
        pick.setId(R.id.pick_pictures);
        pick.setText(R.string.pic_motion_source);
        pick.setOnClickListener(v -> pickImageLauncher.launch(new PickVisualMediaRequest()));
        Button close = new Button(this);
        close.setText(R.string.close);
        close.setOnClickListener(new ItemClickListener(this, 7));
        LinearLayout root = new LinearLayout(this);
        root.addView(close);
        root.addView(pick);
        setContentView(root);
    }

    /** The crop's path outlives a turn of the screen while the crop app is in front. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap cropped = requestCode == 16 && data != null ? data.getParcelableExtra("data") : null;
        if (cropped != null) {
            // The square crop (request 16, its picture returned as "data") is kept at imagePath and handed back.
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(imagePath))));
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
