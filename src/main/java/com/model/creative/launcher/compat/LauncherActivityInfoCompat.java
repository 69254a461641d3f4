/*
 * Wraps a platform LauncherActivityInfo and forwards component name, label and icon requests
 * straight to it. Only code in the same package can construct one.
 */
package com.model.creative.launcher.compat;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

/** One launchable activity of an installed app, for one user. */
public class LauncherActivityInfoCompat {

    private final LauncherActivityInfo mInfo;

    LauncherActivityInfoCompat(LauncherActivityInfo info) {
        mInfo = info;
    }

    public ComponentName getComponentName() {
        return mInfo.getComponentName();
    }

    public CharSequence getLabel() {
        return mInfo.getLabel();
    }

    /**
     * The density is passed unchanged to the platform call, which picks the icon for that screen
     * density.
     */
    public Drawable getIcon(int density) {
        return mInfo.getIcon(density);
    }
}
