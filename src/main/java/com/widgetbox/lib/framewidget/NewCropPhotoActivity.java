/*
 * Sets up a crop screen for the photo given as the intent's data, loading a mask and an optional
 * frame from resource ids passed as extras. The photo view fills the height above a bar of three
 * buttons, and all three buttons share one DispatchClickListener of kind 7, each button carrying
 * its own id. Another photo can come from pickImageLauncher, whose result goes to MultiCallback
 * kind 3. addPhotos then shows the last photo picked. The picker's results only reach the launcher
 * because onActivityResult forwards them to this activity's own registry.
 */
package com.widgetbox.lib.framewidget;

import app.screens.MultiCallback;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import app.actions.DispatchClickListener;
import cropmask.CropMaskProcessor;

/**
 * Crops a photo to a frame's mask: the photo shows in surfaceView; confirm cuts the mask's area from
 * its centre, with the frame ("frame_res", optional) on top, and returns the crop and its source.
 * The mask ("mask_res") is opaque where the photo is cut away; by default a round window.
 */
public class NewCropPhotoActivity extends AppCompatActivity {
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public ImageView surfaceView;
    public Bitmap workBitmap;
    public Bitmap clippedBitmap;
    public Bitmap resultBitmap;
    public Bitmap maskBitmap;
    public Bitmap frameBitmap;
    public final CropMaskProcessor maskProcessor = new CropMaskProcessor(256);
    public Uri photoUri;
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int maskRes = getIntent().getIntExtra("mask_res", 0);
        // A missing mask_res extra reads as 0, which is never a valid resource id, so a 300 x 300
        // round window is built instead.
        maskBitmap = maskRes != 0 ? android.graphics.BitmapFactory.decodeResource(getResources(), maskRes) : roundWindowMask(300);
        int frameRes = getIntent().getIntExtra("frame_res", 0);
        if (frameRes != 0) frameBitmap = android.graphics.BitmapFactory.decodeResource(getResources(), frameRes);
        photoUri = getIntent().getData();
        pickImageLauncher = resultRegistry.register(new ActivityResultContracts.PickVisualMedia(), new MultiCallback(this, 3)::onActivityResult);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        surfaceView = new ImageView(this);
        surfaceView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With no data Uri the view stays empty until a photo is picked.
        if (photoUri != null) showPhoto();
        // Height 0 with weight 1 gives the photo view all the height the button bar leaves.
        root.addView(surfaceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        int[] ids = {R.id.crop_pick_photo, R.id.crop_confirm, R.id.crop_cancel};
        int[] names = {R.string.crop_pick_photo, android.R.string.ok, android.R.string.cancel};
        LinearLayout bar = new LinearLayout(this);
        for (int i = 0; i < ids.length; i++) {
            Button button = new Button(this);
            button.setId(ids[i]);
            button.setText(names[i]);
            button.setOnClickListener(new DispatchClickListener(this, 7));
            bar.addView(button);
        }
        root.addView(bar);
        setContentView(root);
    }

    /** The photo view shows the last of the picked photos. */
    public void addPhotos(java.util.List<Uri> uris) {
        // The list must not be empty, or get(-1) throws. For three picked uris, index 2 is shown.
        photoUri = uris.get(uris.size() - 1);
        showPhoto();
    }

    public ImageView getPhotoView() {
        return surfaceView;
    }

    void showPhoto() {
        // The stream is closed even if decoding throws. A stream that can't be decoded gives a
        // null bitmap, which clears the view.
        try (java.io.InputStream in = getContentResolver().openInputStream(photoUri)) {
            surfaceView.setImageBitmap(android.graphics.BitmapFactory.decodeStream(in));
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /** A size x size mask, opaque but for a centred circle. */
    static Bitmap roundWindowMask(int size) {
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.drawColor(Color.BLACK);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR makes the circle's pixels transparent over the black fill. For size 300 that is
        // radius 150 at (150, 150), so the circle touches all four edges and only the corners stay
        // opaque.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, clear);
        return mask;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // dispatchResult only takes request codes this registry issued; any other code goes to the
        // superclass.
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
