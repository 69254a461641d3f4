package com.welrovan.theme.store;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welrovan.theme.R;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import java.io.File;

import bean.WallpaperBean;
import purchase.PurchaseDialogFactory;
import tasks.ThreadPool;
import theme.store.ui.WallpaperLoaderTask;

/**
 * One store wallpaper at full size (extra "wallpaper_data", a WallpaperBean), with a button that sets it
 * as the wallpaper; a wallpaper not yet on this device is first saved to its file, its progress shown on the
 * button and the picture. A prime wallpaper is set for prime users only; others get the prime offer.
 */
public class WallpaperSetActivity extends AppCompatActivity {
    /** How the last wallpaper was set. */
    public static int currentMode;
    public WallpaperBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_wallpaper_activity);
        bean = (WallpaperBean) getIntent().getSerializableExtra("wallpaper_data");
        if (bean.path == null) {
            bean.path = new File(getExternalFilesDir(null), "wallpaper/" + bean.id + ".jpg").getPath();
        }
        ImageView image = findViewById(R.id.wallpaper_image);
        Glide.with(this).load(new File(bean.path).exists() ? new File(bean.path) : bean.url).into(image);
        findViewById(R.id.apply_button).setOnClickListener(v -> new app.store.nav.SelectionCallback(this, 0).onAction());
    }

    public void applyWallpaper() {
        // A prime wallpaper stays behind the prime offer for a user without prime, whichever screen opened it.
        if (bean.isPrime && !KKStoreTabHostActivity.isPrimeUser(this)) {
            PurchaseDialogFactory.show(this, bean);
            return;
        }
        ThreadPool.defaultPool.execute(() -> {
            File file = new File(bean.path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                try {
                    ((WallpaperPreviewItemView) findViewById(R.id.wallpaper_preview)).download(bean.url, file, findViewById(R.id.apply_button));
                } catch (Exception e) {
                    Log.e("WallpaperSetActivity", "can't fetch " + bean.url, e);
                    return;
                }
            }
            new WallpaperLoaderTask(this, bean.path, null).run();
        });
    }
}
