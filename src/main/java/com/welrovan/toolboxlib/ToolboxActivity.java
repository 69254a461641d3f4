/*
 * Renders two rows from the static themeItems and wallpaperItems lists. showItems rebuilds both
 * rows from scratch on create and on each "theme_wallpaper_items_change" broadcast. The receiver
 * is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
 * activity. Tapping a row's title stacks a feed fragment over the whole content area, with a
 * back-stack entry.
 */
package com.welrovan.toolboxlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import com.model.creative.launcher.DispatchClickListener;

import toolbox.ThemeItem;
import toolbox.ToolboxItem;
import toolbox.WallpaperItem;
import toolboxbinding.ToolboxLibActivityLayoutBinding;
import toolboxbinding.ToolboxThemeItemBinding;
import toolboxbinding.ToolboxWallpaperItemBinding;

/**
 * The toolbox: the themes and wallpapers the launcher suggests. The launcher fills the two lists
 * and sends "theme_wallpaper_items_change", and an open toolbox shows the new items.
 */
public class ToolboxActivity extends FragmentActivity {

    /**
     * Nothing here watches these lists. Changes show only after the broadcast arrives or the
     * activity is created again.
     */
    public static final ArrayList<ThemeItem> themeItems = new ArrayList<>();
    public static final ArrayList<WallpaperItem> wallpaperItems = new ArrayList<>();

    /**
     * Assigned in onCreate before the first showItems, which reads its containers.
     */
    public ToolboxLibActivityLayoutBinding binding;

    private final BroadcastReceiver itemsChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler runs on the main thread, so it can touch the
            // views directly.
            showItems();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.toolbox_lib_activity_layout);
        // This must follow the binding assignment, or the containers would be null.
        showItems();
        findViewById(R.id.toolbox_themes_title).setOnClickListener(v -> showFeed(new app.screens.ThemeFeedFragment()));
        findViewById(R.id.toolbox_wallpapers_title).setOnClickListener(v -> showFeed(new app.screens.WallpaperFragment()));
        IntentFilter filter = new IntentFilter("theme_wallpaper_items_change");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the receiver is registered as not exported, so broadcasts
            // from other apps don't reach it.
            registerReceiver(itemsChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(itemsChangeReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // This matches the registration in onCreate. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(itemsChangeReceiver);
        super.onDestroy();
    }

    /** Shows a store feed over the toolbox; back returns to the toolbox. */
    void showFeed(Fragment feed) {
        // add keeps the toolbox in place beneath the feed. The back-stack entry lets Back pop the
        // feed and return.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).addToBackStack(null).commit();
    }

    /** Rebuilds both rows from the current lists. */
    void showItems() {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout themes = binding.themeContainer;
        // Clearing first stops each refresh from appending duplicate items.
        themes.removeAllViews();
        for (ThemeItem item : themeItems) {
            // With attachToRoot true, each item joins the row as it is inflated.
            ToolboxThemeItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.toolbox_theme_item, themes, true);
            itemBinding.name.setText(item.name);
            // Glide is tied to this activity, so its loads stop when the activity is destroyed.
            Glide.with(this).load(item.previewUrl).into(itemBinding.preview);
            itemBinding.getRoot().setOnClickListener(new app.screens.PreviewClickListener(4, null, item.theme));
        }
        LinearLayout wallpapers = binding.wallpaperContainer;
        // The wallpaper row is cleared and refilled in the same way as the theme row.
        wallpapers.removeAllViews();
        for (WallpaperItem item : wallpaperItems) {
            ToolboxWallpaperItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.toolbox_wallpaper_item, wallpapers, true);
            itemBinding.name.setText(item.name);
            Glide.with(this).load(item.url).into(itemBinding.preview);
            itemBinding.getRoot().setOnClickListener(new DispatchClickListener(2, new ToolboxItem(item), wallpapers));
        }
    }
}
