package com.welrovan.theme.store;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.mediaui.PagerTabs;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The live wallpapers ("live_wallpaper_names"), in the order the sort button chose: 0 as given
 * (latest first), 1 reversed, 2 by name.
 */
public class LiveWallpaperActivity extends AppCompatActivity {
    public ArrayAdapter<String> adapter;
    public final ArrayList<String> wallpapers = new ArrayList<>();
    public Binding binding;

    /** The pager of the wallpaper pages and its tab bar. */
    public static final class Binding {
        public final ViewPager viewPager;
        public final PagerTabs tabBar;

        Binding(ViewPager viewPager, PagerTabs tabBar) {
            this.viewPager = viewPager;
            this.tabBar = tabBar;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button sort = new Button(this);
        sort.setText(R.string.menu_sort);
        sort.setOnClickListener(new ClickActionDispatcher(this, 19));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, wallpapers);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewPager pager = new ViewPager(this);
        binding = new Binding(pager, new PagerTabs(this, pager));
        root.addView(binding.tabBar);
        root.addView(sort);
        root.addView(list);
        setContentView(root);
        showWallpapers();
    }

    public void showWallpapers() {
        String[] names = getIntent().getStringArrayExtra("live_wallpaper_names");
        wallpapers.clear();
        if (names != null) {
            wallpapers.addAll(Arrays.asList(names));
        }
        int sort = getSharedPreferences("store_pref_file", MODE_PRIVATE).getInt("live_wallpaper_sort", 0);
        if (sort == 1) {
            Collections.reverse(wallpapers);
        } else if (sort == 2) {
            Collections.sort(wallpapers);
        }
        adapter.notifyDataSetChanged();
    }
}
