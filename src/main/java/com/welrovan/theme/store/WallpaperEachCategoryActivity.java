/*
 * Builds a vertical screen in code: a button titled with the intent's "category" string, above a
 * wallpaper feed that starts fetching once the layout is set. The feed receives no category, so it
 * shows the whole wallpaper config.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrovan.theme.store.view.WallpaperFeedView;

import app.screens.ActionClickListener;

/** The wallpapers of one category ("category" extra; the content server keeps one, so all), with a back button. */
public class WallpaperEachCategoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        // A missing extra gives null, and the button is then left blank.
        back.setText(getIntent().getStringExtra("category"));
        back.setOnClickListener(new ActionClickListener(this, 7));
        WallpaperFeedView feed = new WallpaperFeedView(this, null);
        root.addView(back);
        root.addView(feed);
        setContentView(root);
        // Loading starts only after setContentView, so the feed is already in the hierarchy when
        // its posted result arrives.
        feed.load();
    }
}
