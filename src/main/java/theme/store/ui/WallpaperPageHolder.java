package theme.store.ui;

import com.welrovan.theme.store.MineWallpaperView;

/** Hands the Mine wallpaper page to the holders of its pictures. */
public final class WallpaperPageHolder {
    public final MineWallpaperView wallpaperView;

    public WallpaperPageHolder(MineWallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
    }
}
