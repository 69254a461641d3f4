package toolbox;

/** A suggested theme shown in the toolbox: its name and preview picture. */
public class ThemeItem {
    public final String name;
    public final String previewUrl;
    /** The store's theme, which a tap opens on its detail page. */
    public bean.ThemeBean theme;

    public ThemeItem(String name, String previewUrl) {
        this.name = name;
        this.previewUrl = previewUrl;
    }
}
