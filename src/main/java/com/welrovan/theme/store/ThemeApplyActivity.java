package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;

import bean.ThemeBean;
import app.theme.FavoriteManager;

import app.task.UiTaskRunnable;

/**
 * The screen shown while a theme is applied; delayPassed tells when it has shown for MIN_WAIT ms
 * (UiTaskRunnable kind 23), and then it closes. Its heart likes the theme (ClickActionDispatcher kind 21).
 */
public class ThemeApplyActivity extends Activity {
    public static final long MIN_WAIT = 1500;
    public boolean delayPassed;
    /** The theme being applied (the "theme_data" extra the store screens send). */
    public ThemeBean themeInfo;
    public int favoriteCount;
    public boolean isFavorite;
    public TextView favoriteCountView;
    public ImageView favoriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeInfo = (ThemeBean) getIntent().getSerializableExtra("theme_data");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new ProgressBar(this));
        if (themeInfo != null) {
            String key = themeInfo.isApkTheme ? themeInfo.packageName : themeInfo.name;
            isFavorite = FavoriteManager.isFavorite(this, key);
            favoriteButton = new ImageView(this);
            favoriteButton.setImageResource(isFavorite ? R.drawable.theme_apply_favorite_icon_pressed : R.drawable.theme_apply_favorite_icon);
            favoriteButton.setOnClickListener(new ClickActionDispatcher(this, 21));
            favoriteCountView = new TextView(this);
            favoriteCountView.setText(String.valueOf(FavoriteManager.getFavoriteCount(this, themeInfo.likeCount, key)));
            root.addView(favoriteButton);
            root.addView(favoriteCountView);
        }
        setContentView(root);
        getWindow().getDecorView().postDelayed(new UiTaskRunnable(this, 23), MIN_WAIT);
    }
}
