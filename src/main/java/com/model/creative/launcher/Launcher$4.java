package com.model.creative.launcher;

import wallpaper.WallpaperChangeListener;

/** On a new still wallpaper (told by the launcher's ImpressionEffect), blurs it again for the control centre in the background (SmallTask case 7). */
final class Launcher$4 implements WallpaperChangeListener {
    final Launcher this$0;

    Launcher$4(Launcher launcher) {
        this$0 = launcher;
    }

    @Override
    public void onWallpaperChanged() {
        new Thread(new SmallTask(this, 7)).start();
    }
}
