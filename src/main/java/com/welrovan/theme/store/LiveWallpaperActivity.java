/*
 * Shows a pager with two pages under a tab bar: the sortable list of live wallpaper names, and
 * their categories. showWallpapers rebuilds the list from the intent's names on each call and
 * orders it by the stored sort choice. The wallpapers list it fills is the adapter's own data.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.mediaui.PagerTabs;
import app.store.nav.SelectionCallback;
import theme.store.ui.FeedPagerAdapter;

import com.liveeffectlib.category.CategoryRecycleView;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The live wallpapers ("live_wallpaper_names"), in the order the sort button chose: 0 as given
 * (latest first), 1 reversed, 2 by name; the second page shows their categories, reached by its tab or,
 * once its ripple ends, by the first page's "Categories" title.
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
        // The adapter wraps the wallpapers list itself, so changes made by showWallpapers appear
        // after notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, wallpapers);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        RippleView categoriesTitle = new RippleView(this);
        TextView title = new TextView(this);
        title.setText(R.string.wallpaper_categories);
        title.setPadding(24, 24, 24, 24);
        categoriesTitle.addView(title);
        categoriesTitle.onCompleteListener = new SelectionCallback(this, 11);
        LinearLayout all = new LinearLayout(this);
        all.setOrientation(LinearLayout.VERTICAL);
        all.addView(sort);
        all.addView(categoriesTitle);
        all.addView(list);
        CategoryRecycleView categories = new CategoryRecycleView(this, null);
        categories.loadData();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewPager pager = new ViewPager(this);
        // Page 0 is the list and page 1 the categories, the same order as the tabs added below.
        pager.setAdapter(new FeedPagerAdapter(Arrays.asList(all, categories)));
        binding = new Binding(pager, new PagerTabs(this, pager));
        binding.tabBar.addTab(getString(R.string.wallpaper_all));
        binding.tabBar.addTab(getString(R.string.wallpaper_categories));
        root.addView(binding.tabBar);
        // Zero height with weight 1 gives the pager the height below the tab bar.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Runs last because it calls notifyDataSetChanged on the adapter created above.
        showWallpapers();
    }

    public void showWallpapers() {
        String[] names = getIntent().getStringArrayExtra("live_wallpaper_names");
        // Rebuilding from the intent on each call keeps sorts from stacking: with names b, a, c,
        // sort 1 gives c, a, b however often it runs.
        wallpapers.clear();
        if (names != null) {
            wallpapers.addAll(Arrays.asList(names));
        }
        // Defaults to 0 when unset; any value other than 1 or 2 keeps the given order.
        int sort = getSharedPreferences("store_pref_file", MODE_PRIVATE).getInt("live_wallpaper_sort", 0);
        if (sort == 1) {
            Collections.reverse(wallpapers);
        } else if (sort == 2) {
            // Uses natural String order, which is case-sensitive, so "Zeta" sorts before "alpha".
            Collections.sort(wallpapers);
        }
        adapter.notifyDataSetChanged();
    }
}
