package toolbox;

import java.io.Serializable;

/** A suggested wallpaper shown in the toolbox: its name and picture. */
public class WallpaperItem implements Serializable {
    public final String name;
    public final String url;
    /** Whether only prime users may have it (as its store wallpaper). */
    public boolean isPrime;

    public WallpaperItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
