package app.wallpaper.list;

/** What a row shows: an image row its image and name, a title row its title; category is the key it opens. */
public final class WallpaperInfo {
    public final String image;
    public final String name;
    public final String title;
    public final String category;

    public WallpaperInfo(String image, String name, String title, String category) {
        this.image = image;
        this.name = name;
        this.title = title;
        this.category = category;
    }
}
