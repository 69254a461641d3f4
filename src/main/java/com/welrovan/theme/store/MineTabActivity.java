/*
 * Builds the store's "mine" screen in code: a ripple-wrapped row of two titles, a frame hosting
 * ThemeSelectFragment, and a data-bound wallpaper list, stacked vertically. onCreate fills tabList
 * in title order, so index 0 always means themes and 1 wallpapers, and switchTab relies on that
 * order when it picks which page to show. switchTab also uses themesPage and wallpapers, so it
 * only works after onCreate has built them. showWallpapers rebuilds the wallpaper rows from the
 * saved-wallpaper folder each time it runs.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.store.nav.SelectionCallback;
import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.WallpaperSelectItemLayoutBinding;
import com.model.creative.launcher.databinding.WallpaperSelectLayoutBinding;
import com.model.creative.launcher.guide.ThemeSelectFragment;
import common.FileUtil2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The store's "mine" screen: its tabs (tabList), my themes and the wallpapers saved from the store, and
 * the one shown (currentTab). A tapped title becomes the current tab, shown once the titles' ripple ends;
 * a saved wallpaper opens on the crop screen, to fill the screen.
 */
public class MineTabActivity extends AppCompatActivity {
    /**
     * Holds the titles' displayed text, not resource ids, so currentTab can be compared with what
     * a tapped TextView shows.
     */
    public final List<String> tabList = new ArrayList<>();
    public String currentTab;
    public FrameLayout themesPage;
    public WallpaperSelectLayoutBinding wallpapers;

    /** Shows the tab at index; an index outside the list changes nothing. */
    public void switchTab(int index) {
        // Before onCreate the list is empty, so every index is rejected.
        if (index >= 0 && index < tabList.size()) {
            currentTab = tabList.get(index);
            themesPage.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            wallpapers.getRoot().setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            showWallpapers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RippleView titles = new RippleView(this);
        titles.onCompleteListener = new SelectionCallback(this, 12);
        LinearLayout row = new LinearLayout(this);
        // The text is read back from each TextView, so tabList holds the localized strings in this
        // order: themes first, then wallpapers.
        for (int title : new int[]{R.string.store_tab_themes, R.string.store_tab_wallpapers}) {
            TextView tab = new TextView(this);
            tab.setText(title);
            tab.setPadding(24, 24, 24, 24);
            tabList.add(tab.getText().toString());
            // A tap only records the title text, which matches the entry for that title in
            // tabList.
            tab.setOnClickListener(v -> currentTab = ((TextView) v).getText().toString());
            row.addView(tab);
        }
        titles.addView(row);
        root.addView(titles);
        themesPage = new FrameLayout(this);
        // The fragment manager finds its container by id, so the frame needs one before the
        // transaction below.
        themesPage.setId(View.generateViewId());
        // Height 0 with weight 1 gives each page the space left under the titles; the hidden page
        // is GONE, so the visible one takes all of it.
        root.addView(themesPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Inflated without attaching, so that the next line can add it with its own weighted
        // layout params.
        wallpapers = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.wallpaper_select_layout, root, false);
        root.addView(wallpapers.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // commitNow attaches the fragment at once, before switchTab(0) makes the frame visible.
        getSupportFragmentManager().beginTransaction().add(themesPage.getId(), new ThemeSelectFragment()).commitNow();
        switchTab(0);
    }

    /** Lists the wallpapers saved from the store, read again each time a tab is shown. */
    void showWallpapers() {
        // Cleared first, so repeated calls don't stack duplicate rows.
        wallpapers.wallpaperList.removeAllViews();
        // The filter keeps regular files only; listFiles gives null when the folder is missing or
        // can't be read.
        File[] files = new File(FileUtil2.themeSavePath, "wallpaper").listFiles(File::isFile);
        if (files == null) {
            return;
        }
        // Sorted by path, so rows keep a stable alphabetical order, e.g. "a.jpg" before "b.jpg".
        Arrays.sort(files);
        for (File file : files) {
            WallpaperSelectItemLayoutBinding item = DataBindingUtil.inflate(getLayoutInflater(), R.layout.wallpaper_select_item_layout, wallpapers.wallpaperList, true);
            item.wallpaperName.setText(file.getName());
            // Each thumbnail is decoded on the UI thread, once per file, every time the list is
            // rebuilt.
            item.wallpaperImage.setImageBitmap(FileUtil2.decodeSampledBitmap(120, 200, file.getPath()));
            // crop_mode 1 makes WallpaperCropperActivity use CENTER_CROP, and it loads the picture
            // from this file URI.
            item.getRoot().setOnClickListener(v -> startActivity(new Intent(this, WallpaperCropperActivity.class).setData(Uri.fromFile(file)).putExtra("crop_mode", 1)));
        }
    }
}
