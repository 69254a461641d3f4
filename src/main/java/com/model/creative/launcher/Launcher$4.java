package com.model.creative.launcher;

import wallpaper.WallpaperChangeListener;

/** On a new still wallpaper (told by the launcher's WallpaperWatcher), blurs it again for the control centre in the background (Folder$7 case 7). */
final class Launcher$4 implements WallpaperChangeListener {
    final Launcher this$0;

    Launcher$4(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public void onWallpaperChanged() {
        new Thread(new Folder$7(this, 7)).start();
    }
}
