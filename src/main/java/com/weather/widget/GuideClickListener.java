package com.weather.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The buttons of the guide screens; kind says which. */
public final class GuideClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public GuideClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 10) {
            // The wallpaper wall guide's "add pictures": on to the wall's preview screen.
            activity.startActivity(new Intent().setClassName(activity, "com.midelor.wallpaperwall.WallpaperWallPreviewActivity"));
            activity.finish();
        }
    }
}
