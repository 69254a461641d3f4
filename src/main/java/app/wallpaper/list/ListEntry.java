package app.wallpaper.list;

/** One row of WallpaperListAdapter: its viewType (2 image, 1 gap, 4 title, 8 empty) and what it shows. */
public final class ListEntry {
    public final int viewType;
    public final WallpaperInfo info;

    public ListEntry(int viewType, WallpaperInfo info) {
        this.viewType = viewType;
        this.info = info;
    }
}
