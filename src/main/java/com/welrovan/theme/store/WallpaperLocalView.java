package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.task.TaskRunner;
import bean.ThemeBean;

/**
 * The wallpapers of the other launchers' themes installed on the phone: found and copied to files
 * in the background, then shown one under another, each under its theme's name.
 */
public class WallpaperLocalView extends TabView {
    public final Context context;
    public ArrayList<ThemeBean> themes;
    final LinearLayout pictures;

    public WallpaperLocalView(Context context) {
        super(context);
        this.context = context;
        pictures = new LinearLayout(context);
        pictures.setOrientation(LinearLayout.VERTICAL);
        addView(pictures);
    }

    /** Adds a theme for each package of infos not listed yet, its wallpaper to go in the files folder. */
    public void addThemes(PackageManager pm, List<ResolveInfo> infos) {
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            boolean listed = false;
            for (ThemeBean theme : themes) {
                listed |= packageName.equals(theme.packageName);
            }
            if (!listed) {
                ThemeBean theme = new ThemeBean();
                theme.packageName = packageName;
                theme.name = String.valueOf(info.loadLabel(pm));
                theme.wallpaperPath = new File(context.getFilesDir(), packageName + "_wallpaper.jpg").getPath();
                themes.add(theme);
            }
        }
    }

    @Override
    public void refresh() {
        new Thread(() -> {
            new TaskRunner(this, 17).run();
            post(this::showWallpapers);
        }).start();
    }

    void showWallpapers() {
        pictures.removeAllViews();
        for (ThemeBean theme : themes) {
            TextView name = new TextView(context);
            name.setText(theme.name);
            pictures.addView(name);
            if (new File(theme.wallpaperPath).isFile()) {
                ImageView image = new ImageView(context);
                image.setImageBitmap(BitmapFactory.decodeFile(theme.wallpaperPath));
                pictures.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
            }
        }
    }
}
