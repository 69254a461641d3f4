package com.android.wallpaperpicker;

import android.graphics.BitmapRegionDecoder;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.photos.views.TiledImageView;

import java.io.InputStream;

/** Shows the picture to be cropped into a wallpaper, a tile at a time; its intent's data is the first source. */
public class WallpaperCropActivity extends AppCompatActivity {
    public android.view.View progressView;
    public TiledImageView cropView;
    public Uri cropSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropView = new TiledImageView(this);
        setContentView(cropView);
        if (getIntent().getData() != null) loadCropSource(getIntent().getData(), null, true);
    }

    /** Shows the picture at uri as the crop source, then runs onLoaded. */
    public void loadCropSource(Uri uri, Runnable onLoaded, boolean firstLoad) {
        cropSource = uri;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            cropView.setImage(BitmapRegionDecoder.newInstance(in, false));
        } catch (Exception e) {
            cropView.renderer.tileManager = null;
        }
        if (onLoaded != null) onLoaded.run();
    }
}
