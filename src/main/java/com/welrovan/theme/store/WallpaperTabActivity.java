package com.welrovan.theme.store;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import bean.WallpaperBean;
import theme.store.ui.WallpaperAdapter;

/** The store's wallpaper tab: the server's wallpapers in a grid, each from this device if saved. */
public class WallpaperTabActivity extends AppCompatActivity {
    public GridView grid;
    public WallpaperAdapter adapter;
    public int currentTab;

    /** Shows the tab at index. */
    public void switchTab(int index) {
        currentTab = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_tab_activity);
        grid = findViewById(R.id.wallpaper_grid);
        findViewById(R.id.wallpaper_search).setOnClickListener(new app.actions.ActionClickListener(this, 15));
        findViewById(R.id.wallpaper_3d).setOnClickListener(new app.actions.DispatchClickListener(this, 22));
        new Thread(() -> {
            ArrayList<WallpaperBean> wallpapers;
            try {
                wallpapers = ThemeConfigService.fetchWallpapers(this);
            } catch (Exception e) {
                wallpapers = new ArrayList<>();
            }
            ArrayList<WallpaperBean> items = wallpapers;
            runOnUiThread(() -> {
                if (!isDestroyed()) {
                    adapter = new WallpaperAdapter(this, items);
                    grid.setAdapter(adapter);
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }
}
