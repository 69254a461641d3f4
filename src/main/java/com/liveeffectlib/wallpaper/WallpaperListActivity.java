package com.liveeffectlib.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.ActionClickListener;

/** A category's live wallpapers ("extra_title", "extra_wallpaper_items"), with a back button. */
public class WallpaperListActivity extends Activity {
    public static int listType;
    public Button backButton;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        backButton = new Button(this);
        backButton.setText("<");
        backButton.setOnClickListener(new ActionClickListener(this, 17));
        titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra("extra_title"));
        root.addView(backButton);
        root.addView(titleView);
        setContentView(root);
    }
}
