package com.model.creative.widget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Picks the photo of a photo-frame widget ("widget_id") with the system photo picker and hands it
 * to CropPhotoActivity, which frames and keeps it; the screen itself shows nothing.
 */
public class SelectPhotoHideActivity extends Activity {
    public int widgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetId = getIntent().getIntExtra("widget_id", -1);
        if (savedInstanceState == null) {
            String pick = Build.VERSION.SDK_INT >= 33 ? MediaStore.ACTION_PICK_IMAGES : Intent.ACTION_GET_CONTENT;
            startActivityForResult(new Intent(pick).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri photo = data != null ? data.getData() : null;
        if (resultCode == RESULT_OK && photo != null) {
            startActivity(new Intent(this, CropPhotoActivity.class).setData(photo).putExtra("widget_id", widgetId));
        }
        finish();
    }
}
