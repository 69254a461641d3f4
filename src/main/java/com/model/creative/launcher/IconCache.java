package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.UserHandleCompat;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.ComponentKey;

import java.io.File;
import java.util.HashMap;

import common.FileUtil2;

/**
 * The icons of the launchable activities, loaded once from the package manager (or the applied theme) and kept by
 * component.
 */
public class IconCache {

    private final Context mContext;
    private final HashMap<ComponentKey, Drawable> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** Tones of the still wallpaper's main colours, or null when the system gives none. */
    public palette.ColorScheme getColorScheme() {
        android.app.WallpaperColors colors = android.app.WallpaperManager.getInstance(mContext)
                .getWallpaperColors(android.app.WallpaperManager.FLAG_SYSTEM);
        if (colors == null) {
            return null;
        }
        android.graphics.Color second = colors.getSecondaryColor();
        return new palette.ColorScheme(colors.getPrimaryColor().toArgb(), (second != null ? second : colors.getPrimaryColor()).toArgb());
    }

    /** The icon of the activity the intent starts; the default activity icon when it is not installed. */
    public synchronized Drawable getIcon(Intent intent) {
        PackageManager pm = mContext.getPackageManager();
        ComponentName cn = intent == null ? null : intent.getComponent();
        if (cn == null) {
            return pm.getDefaultActivityIcon();
        }
        ComponentKey key = new ComponentKey(cn, UserHandleCompat.myUserHandle());
        Drawable icon = mCache.get(key);
        if (icon == null) {
            try {
                icon = themed(cn, pm.getActivityIcon(cn));
            } catch (PackageManager.NameNotFoundException e) {
                return pm.getDefaultActivityIcon();
            }
            mCache.put(key, icon);
        }
        return icon.getConstantState() != null ? icon.getConstantState().newDrawable() : icon;
    }

    /** Fills the shortcut's title from the resolved activity and keeps that activity's icon for it. */
    public synchronized void getTitleAndIcon(ShortcutInfo info, ComponentName cn, LauncherActivityInfoCompat activityInfo,
            UserHandleCompat user, boolean usePkgIcon) {
        info.title = activityInfo.getLabel();
        ComponentKey key = new ComponentKey(cn, user);
        if (!mCache.containsKey(key)) {
            mCache.put(key, themed(cn, activityInfo.getIcon(0)));
        }
    }

    /** The applied theme's icon for cn's app (the picture <package>.png in the theme's folder), else appIcon. */
    private Drawable themed(ComponentName cn, Drawable appIcon) {
        String theme = SettingData.getThemeFileName(mContext).trim();
        File file = new File(FileUtil2.themeSavePath + theme, cn.getPackageName() + ".png");
        Bitmap icon = theme.isEmpty() || !file.isFile() ? null : BitmapFactory.decodeFile(file.getPath());
        return icon != null ? new BitmapDrawable(mContext.getResources(), icon) : appIcon;
    }

    public synchronized void remove(ComponentName componentName, UserHandleCompat user) {
        mCache.remove(new ComponentKey(componentName, user));
    }

    public synchronized void removeIconsForPackage(String packageName) {
        mCache.keySet().removeIf(key -> key.componentName.getPackageName().equals(packageName));
    }

    public boolean isInstalled(ComponentName componentName) {
        try {
            ActivityInfo info = mContext.getPackageManager().getActivityInfo(componentName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** New wallpaper colours: the icons are made again with them. */
    public void updateColorAdapter() {
        clear();
    }

    // Settings: switching the launcher style clears the cache.
    public synchronized void clear() {
        mCache.clear();
    }
}
