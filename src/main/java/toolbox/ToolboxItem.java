package toolbox;

/** A toolbox entry as its click hands it on: the wallpaper it shows. */
public class ToolboxItem {
    public final WallpaperItem item;

    public ToolboxItem(WallpaperItem item) {
        this.item = item;
    }
}
