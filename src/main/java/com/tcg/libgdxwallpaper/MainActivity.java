package com.tcg.libgdxwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.creative.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import app.actions.ActionClickListener;
import app.live.background.BackgroundAdapter;
import app.live.background.ItemData;
import app.live.background.WallpaperTarget;

import java.util.ArrayList;

/**
 * The libGDX live wallpaper's screen: a row of backgrounds for its scene, and an apply button that sets the
 * wallpaper unless it is already set.
 */
public class MainActivity extends Activity {
    public static int state;
    /** Set while the wallpaper chooser is open for this wallpaper. */
    public boolean pendingApply;
    public Button applyButton;
    /** The scene's backgrounds, pic1.jpg and on in the store content server's res/livewp_firework/. */
    public final ArrayList<ItemData> backgroundItems = new ArrayList<>();
    public BackgroundAdapter backgroundAdapter;
    public Resources appResources;
    public View contentView;
    public View loadingView;
    public final GdxApplication gdxApplication = new GdxApplication();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appResources = getResources();
        for (int i = 1; i <= 6; i++) {
            backgroundItems.add(new ItemData(ThemeConfigService.serverUrl(this) + "res/livewp_firework/pic" + i + ".jpg"));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView backgrounds = new RecyclerView(this);
        backgrounds.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundAdapter = new BackgroundAdapter(this);
        backgrounds.setAdapter(backgroundAdapter);
        root.addView(backgrounds);
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView);
        applyButton = new Button(this);
        applyButton.setText(R.string.libgdx_wallpaper_apply);
        applyButton.setOnClickListener(new ActionClickListener(this, 19));
        root.addView(applyButton);
        contentView = root;
        setContentView(root);
    }

    /** Whether the live wallpaper now is this app's libGDX wallpaper. */
    public boolean isWallpaperActive() {
        return GdxWallpaperService.isSet();
    }

    /**
     * Opens the system's live wallpaper chooser on the libGDX wallpaper; from a live wallpaper's preview, once the
     * previewed item's picture is saved and made the wallpaper's background.
     */
    public static void applyWallpaper(android.app.Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, GdxWallpaperService.class));
        WallpaperItem item = activity instanceof PreviewActivity ? ((PreviewActivity) activity).item : null;
        if (item == null) {
            activity.startActivity(intent);
            return;
        }
        String path = activity.getExternalFilesDir(null) + "/liveWallpaper/background/" + item.name + ".jpg";
        Glide.with(activity).asBitmap().load(item.thumbnail).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap picture, Transition<? super Bitmap> transition) {
                if (WallpaperTarget.save(picture, path)) {
                    GdxWallpaperService.setBackground(path);
                }
                activity.startActivity(intent);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                activity.startActivity(intent);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
