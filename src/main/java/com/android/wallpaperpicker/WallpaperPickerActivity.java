package com.android.wallpaperpicker;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

import common.FileUtil2;

import java.io.File;
import java.io.IOException;

import app.actions.ActionClickListener;
import app.actions.DispatchClickListener;
import app.frame.ItemClickListener;

/**
 * The wallpaper picker (the home screen's "Wallpapers" choice offers it): the wallpapers saved from the
 * store (the theme root's "wallpaper" folder) as a strip of thumbnails (thumbScroll). Tapping one loads it into the crop view
 * (ItemClickListener's default) and previews it (previewing): the crop view (in previewFrame) with its apply, back, info and name
 * views, while the strip (thumbsView) and title hide. previewFile is the previewed file, and infoName,
 * infoDate and infoSize its name, date and size once the info was shown.
 */
public class WallpaperPickerActivity extends WallpaperCropActivity {
    public static int K;
    public File previewFile;
    public String infoName;
    public String infoDate;
    public String infoSize;
    public boolean previewing;
    public View applyButton;
    public View backButton;
    public View thumbsView;
    public View titleView;
    public View infoButton;
    public TextView nameText;
    public HorizontalScrollView thumbScroll;
    public ViewGroup previewFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.wallpaper_picker_title);
        titleView = title;
        LinearLayout bar = new LinearLayout(this);
        applyButton = button(bar, R.string.wallpaper_picker_apply, v -> apply());
        backButton = button(bar, R.string.wallpaper_picker_back, null);
        backButton.setOnClickListener(new DispatchClickListener(this, 23));
        infoButton = button(bar, R.string.wallpaper_info, null);
        infoButton.setOnClickListener(new ActionClickListener(this, 16));
        nameText = new TextView(this);
        bar.addView(nameText);
        previewFrame = new FrameLayout(this);
        thumbScroll = new HorizontalScrollView(this);
        LinearLayout strip = new LinearLayout(this);
        thumbScroll.addView(strip);
        thumbsView = thumbScroll;
        File[] files = new File(FileUtil2.themeSavePath, "wallpaper").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File file = files[i];
            ImageView thumb = new ImageView(this);
            thumb.setImageBitmap(FileUtil2.decodeSampledBitmap(200, 300, file.getPath()));
            thumb.setOnClickListener(new ItemClickListener(3, this, Uri.fromFile(file)));
            strip.addView(thumb, new LinearLayout.LayoutParams(200, 300));
        }
        root.addView(titleView);
        root.addView(bar);
        root.addView(previewFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(thumbScroll);
        setContentView(root);
        for (View view : new View[]{applyButton, backButton, infoButton, nameText}) view.setVisibility(View.GONE);
    }

    Button button(ViewGroup parent, int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    @Override
    public void loadCropSource(Uri uri, Runnable onLoaded, boolean firstLoad) {
        super.loadCropSource(uri, onLoaded, firstLoad);
        preview(new File(uri.getPath()));
    }

    /** Shows a wallpaper file large in the crop view, with its buttons. */
    public void preview(File file) {
        previewFile = file;
        previewFrame.addView(cropView, 0);
        nameText.setText(file.getName());
        for (View view : new View[]{applyButton, backButton, infoButton, nameText}) view.setVisibility(View.VISIBLE);
        thumbsView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        previewing = true;
    }

    /** Sets the previewed file as the wallpaper. */
    void apply() {
        try {
            WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(previewFile.getPath()));
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
