/*
 * Shows the store's wallpapers in a grid, with a second panel of installed theme wallpapers that
 * switchTab swaps in. currentTab drives onBackPressed: Back from tab 1 returns to the grid instead
 * of closing the screen. onCreate puts the local panel next to the grid, then fetches the
 * wallpaper list on a plain thread and builds the adapter on the UI thread. onDestroy releases
 * that adapter only if it was ever created.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import app.store.nav.SelectionCallback;
import bean.WallpaperBean;
import theme.store.ui.WallpaperAdapter;

/**
 * The store's wallpaper tab: the server's wallpapers in a grid (tab 0), each from this device if saved; the
 * "on this phone" title, once its ripple ends, shows the other launchers' theme wallpapers (tab 1, until Back).
 * The category button opens all wallpapers of the category.
 */
public class WallpaperTabActivity extends AppCompatActivity {
    public GridView grid;
    public WallpaperAdapter adapter;
    public int currentTab;
    public WallpaperLocalView localView;

    /** Shows the tab at index. */
    public void switchTab(int index) {
        currentTab = index;
        // Each view is visible for just one index. Any index other than 0 or 1 hides both views.
        grid.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        localView.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        if (index == 1) {
            // The local panel scans again every time tab 1 is shown, not only the first time.
            localView.refresh();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentTab == 1) {
            switchTab(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_tab_activity);
        grid = findViewById(R.id.wallpaper_grid);
        findViewById(R.id.wallpaper_search).setOnClickListener(new app.actions.ActionClickListener(this, 15));
        findViewById(R.id.wallpaper_3d).setOnClickListener(new app.actions.DispatchClickListener(this, 22));
        findViewById(R.id.wallpaper_category).setOnClickListener(v -> startActivity(new Intent(this, WallpaperEachCategoryActivity.class)
                .putExtra("category", getString(R.string.wallpaper_all))));
        ((RippleView) findViewById(R.id.wallpaper_local)).onCompleteListener = new SelectionCallback(this, 0);
        // The panel is created before switchTab(0) runs, because switchTab changes the visibility
        // of both views.
        localView = new WallpaperLocalView(this);
        ((ViewGroup) grid.getParent()).addView(localView);
        switchTab(0);
        new Thread(() -> {
            ArrayList<WallpaperBean> wallpapers;
            try {
                wallpapers = ThemeConfigService.fetchWallpapers(this);
            } catch (Exception e) {
                // A failed fetch leaves the grid empty. No error is shown.
                wallpapers = new ArrayList<>();
            }
            // The list is copied into an effectively final local so the UI lambda can capture it.
            ArrayList<WallpaperBean> items = wallpapers;
            runOnUiThread(() -> {
                // The fetch can finish after the activity is gone. In that case no adapter is
                // made, and onDestroy finds it null.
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
