/*
 * Shows the wallpaper-wall guide screen, applies the shared window style and flags, and, when the
 * layout contains a gAdd view, wires it to a GuideClickListener built with this activity and the
 * code 10.
 */
package com.midelor.wallpaperwall;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.weather.widget.GuideClickListener;

import util.WindowUtils;

public class WallpaperWallGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_wall_guide);
        WindowUtils.applyWindowStyle(getWindow());
        WindowUtils.applyWindowFlags(getWindow());
        View gAdd = findViewById(R.id.gAdd);
        if (gAdd != null) {
            gAdd.setOnClickListener(new GuideClickListener(this, 10));
        }
    }
}
