package com.liveeffectlib.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.screens.SeekBarListener;
import com.liveeffectlib.views.LiveEffectGLSurfaceView;
import effects.LiveEffectLayer;
import elements.PlayElement;
import liveprefs.EffectPrefs;

import com.bumptech.glide.Glide;
import com.liveeffectlib.wallpaper.WallpaperItem;

/** The full-screen preview of a live wallpaper; its apply button sets the live wallpaper (ActionRunnable kind 9). */
public class PreviewActivity extends Activity {
    /** Set once this preview's wallpaper has been applied (ActionRunnable kind 9). */
    public boolean wallpaperApplied;
    /** The parallax sensitivity set on the slider (0 to 2), kept when the slider is let go. */
    public float sensitivity;
    public LiveEffectGLSurfaceView surfaceView;
    /** The live wallpaper previewed; its picture becomes the wallpaper's background when applied. */
    public WallpaperItem item;

    public static void start(Context context, WallpaperItem item, boolean fromLocal) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("extra_wallpaper_item", item);
        intent.putExtra("extra_from_local", fromLocal);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The user liked or unliked item elsewhere: the preview shows no like of its own, so nothing shown changes. */
    public static void onFavoriteChanged(Context context, WallpaperItem item, boolean favorite) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getIntent().getParcelableExtra("extra_wallpaper_item");
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        sensitivity = EffectPrefs.getPrefs(this).getFloat("parallax_wallpaper_sensitivity_x", 1f);
        surfaceView = new LiveEffectGLSurfaceView(this, null);
        surfaceView.sensitivity = sensitivity;
        surfaceView.renderer.sensitivity = sensitivity;
        surfaceView.renderer.layers.add(new LiveEffectLayer(new PlayElement()));
        SeekBar sensitivityBar = new SeekBar(this);
        sensitivityBar.setMax(200);
        sensitivityBar.setProgress((int) (sensitivity * 100));
        sensitivityBar.setOnSeekBarChangeListener(new SeekBarListener(this, 3));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(surfaceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(sensitivityBar);
        android.widget.Button apply = new android.widget.Button(this);
        apply.setText(com.model.creative.launcher.R.string.apply);
        apply.setOnClickListener(v -> v.post(new app.task.ActionRunnable(new app.preview.PreviewHolder(this), 9)));
        root.addView(apply);
        setContentView(root);
        if (item != null) {
            setTitle(item.name);
            Glide.with(this).load(item.thumbnail).into(image);
        }
    }
}
