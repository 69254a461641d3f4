package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.util.ArrayList;

import bean.ThemeBean;
import theme.store.ui.ThemeListAdapter;

/**
 * The theme store: the server's themes in a grid, with tabs to the wallpapers and to the user's own
 * themes. A theme opens its detail page.
 */
public class KKStoreTabHostActivity extends AppCompatActivity {
    public static final String EXTRA_TAB = "extra_tab";
    public GridView grid;
    public ThemeListAdapter adapter;

    /** Opens the store on a tab: "WALLPAPER", "MINE", else the themes. */
    public static void startStore(String tab, Context context, boolean fromLauncher, int position) {
        Class<?> screen = "WALLPAPER".equals(tab) ? WallpaperTabActivity.class
                : "MINE".equals(tab) ? ThemeTabActivity.class : KKStoreTabHostActivity.class;
        context.startActivity(new Intent(context, screen).putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_store_layout);
        grid = findViewById(R.id.store_grid);
        findViewById(R.id.tab_wallpapers).setOnClickListener(v -> startStore("WALLPAPER", this, false, 0));
        findViewById(R.id.tab_mine).setOnClickListener(v -> startStore("MINE", this, false, 0));
        new Thread(() -> {
            ArrayList<ThemeBean> themes;
            try {
                themes = ThemeConfigService.parseThemes(ThemeConfigService.fetchThemeConfig(this));
            } catch (Exception e) {
                themes = new ArrayList<>();
            }
            ArrayList<ThemeBean> items = themes;
            runOnUiThread(() -> {
                if (!isDestroyed()) {
                    adapter = new ThemeListAdapter(this, items);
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
