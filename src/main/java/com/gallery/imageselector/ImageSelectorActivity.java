package com.gallery.imageselector;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;
import com.model.creative.launcher.R;

import app.store.nav.SelectionCallback;
import app.task.UiTaskRunnable;
import imagepicker.ImageGridAdapter;

/**
 * The picture picker: a grid of the device's pictures (a tap picks one and previews it at the
 * top) over a bottom panel that lists the picture folders; the panel starts out of sight, moved
 * down by its own height once laid out (UiTaskRunnable kind 12).
 */
public class ImageSelectorActivity extends Activity {
    public LinearLayout panelView;
    /** The pictures picked so far, returned by submitSelection as the "select_result" extra. */
    public final java.util.ArrayList<String> selected = new java.util.ArrayList<>();
    public ImageGridAdapter state;
    /** The last picture picked, how many are picked, and its preview. */
    public Image selectedImage;
    public int selectedCount;
    public Bitmap previewBitmap;
    public FrameLayout previewLayout;
    public ImageView previewView;

    /** The picker as a one-picture pick (the frame editor's): its answer is the first picture picked. */
    public static class Pick extends androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia {
        @Override
        public android.content.Intent createIntent(android.content.Context context, androidx.activity.result.PickVisualMediaRequest input) {
            return new android.content.Intent(context, ImageSelectorActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        state = new ImageGridAdapter(this, loadImages(), 1, new SelectionCallback(this, 0));
        grid.setAdapter(state);
        root.addView(grid);
        previewLayout = new FrameLayout(this);
        previewView = new ImageView(this);
        previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewLayout.addView(previewView);
        previewLayout.setVisibility(android.view.View.GONE);
        root.addView(previewLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels / 2, Gravity.TOP));
        panelView = new LinearLayout(this);
        panelView.setOrientation(LinearLayout.VERTICAL);
        TextView all = new TextView(this);
        all.setText(R.string.image_selector_all);
        panelView.addView(all);
        android.widget.Button done = new android.widget.Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new com.ixlevia.widget.ClickActionDispatcher(this, 6));
        root.addView(panelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(done, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        panelView.post(new UiTaskRunnable(this, 12));
    }

    /** The device's pictures, newest first; none without the permission to read them. */
    java.util.ArrayList<Image> loadImages() {
        java.util.ArrayList<Image> images = new java.util.ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                images.add(new Image(cursor.getString(1), uri));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return images;
    }

    /** Hands the picked pictures back to the caller (the last one picked as the data) and closes. */
    public void submitSelection() {
        for (Object image : state.selectedImages) selected.add(((Image) image).path);
        android.content.Intent result = new android.content.Intent().putStringArrayListExtra("select_result", selected);
        if (selectedImage != null) result.setData(selectedImage.uri != null ? selectedImage.uri : Uri.fromFile(new java.io.File(selectedImage.path)));
        setResult(RESULT_OK, result);
        finish();
    }
}
