package com.model.creative.launcher;

import wallpaper.WallpaperChangeListener;

/** On a new still wallpaper (told by the launcher's WallpaperWatcher), blurs it again for the control centre in the background (MiscTask case 7). */
final class WallpaperChangeBlurListener implements WallpaperChangeListener {
    final Launcher launcher;

    WallpaperChangeBlurListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onWallpaperChanged() {
        new Thread(new MiscTask(this, 7)).start();
    }
}
