package app.live.background;

/** One background of the libGDX live wallpaper's picker: its picture and whether it is the chosen one. */
public final class ItemData {
    public final String image;
    public boolean selected;

    public ItemData(String image) {
        this.image = image;
    }
}
