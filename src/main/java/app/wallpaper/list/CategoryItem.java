package app.wallpaper.list;

/** A live wallpaper category; the store names it by its key alone, which is also its title. */
public final class CategoryItem {
    public final String key;

    public CategoryItem(String key) {
        this.key = key;
    }

    public String getTitle() {
        return key;
    }
}
