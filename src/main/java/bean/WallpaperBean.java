package bean;

import java.io.Serializable;

/**
 * One store wallpaper: its picture url, the file it is saved to on this device and its like state.
 * Passed to the set screen as the Serializable extra "wallpaper_data"; favourites are kept under its id.
 */
public class WallpaperBean implements Serializable {
    public String id;
    public String name;
    public String url;
    public String thumbUri = "";
    public String path;
    public int likeCount;
    public boolean isFavorite;
    public boolean showBadge;
    public boolean enabled = true;
    /** Whether only prime users may have it (the store's "prime_tag"). */
    public boolean isPrime;

    public void release() {
        url = null;
        thumbUri = "";
    }
}
