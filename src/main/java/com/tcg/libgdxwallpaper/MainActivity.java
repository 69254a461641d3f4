package com.tcg.libgdxwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.model.creative.launcher.R;

import app.actions.ActionClickListener;

/** The libGDX live wallpaper's screen: its apply button sets the wallpaper unless it is already set. */
public class MainActivity extends Activity {
    public static int state;
    /** Set while the wallpaper chooser is open for this wallpaper. */
    public boolean pendingApply;
    public Button applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyButton = new Button(this);
        applyButton.setText(R.string.libgdx_wallpaper_apply);
        applyButton.setOnClickListener(new ActionClickListener(this, 19));
        setContentView(applyButton);
    }

    /** Whether the live wallpaper now is this app's libGDX wallpaper. */
    public boolean isWallpaperActive() {
        return GdxWallpaperService.isSet();
    }

    /** Opens the system's live wallpaper chooser on the libGDX wallpaper. */
    public static void applyWallpaper(android.app.Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, GdxWallpaperService.class));
        activity.startActivity(intent);
    }
}
