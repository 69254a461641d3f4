package app.live.background;

import com.tcg.libgdxwallpaper.GdxWallpaperService;

/**
 * Holds the wallpaper preview screen whose loaded items TaskRunner kind 12 shows next. Posted to the
 * libGDX wallpaper's thread, kind 10 makes the picture at path the wallpaper's background.
 */
public final class WallpaperTask implements Runnable {
    public final Object subject;
    public Object holder;
    public int kind;

    public WallpaperTask(Object subject) {
        this.subject = subject;
    }

    public WallpaperTask(Object holder, String path, int kind, boolean d) {
        this.holder = holder;
        this.subject = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            GdxWallpaperService.setBackground((String) subject);
        }
    }
}
