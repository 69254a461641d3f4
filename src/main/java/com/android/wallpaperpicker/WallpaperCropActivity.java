package com.android.wallpaperpicker;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;

/** Shows the picture to be cropped into a wallpaper; its intent's data is the first source. */
public class WallpaperCropActivity extends AppCompatActivity {
    public android.view.View progressView;
    public ImageView cropView;
    public Uri cropSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropView = new ImageView(this);
        cropView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(cropView);
        if (getIntent().getData() != null) loadCropSource(getIntent().getData(), null, true);
    }

    /** Shows the picture at uri as the crop source, then runs onLoaded. */
    public void loadCropSource(Uri uri, Runnable onLoaded, boolean firstLoad) {
        cropSource = uri;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            cropView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            cropView.setImageDrawable(null);
        }
        if (onLoaded != null) onLoaded.run();
    }
}
