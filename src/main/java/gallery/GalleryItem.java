package gallery;

import android.graphics.drawable.Drawable;

/** One entry of a choice list (e.g. an app that can show pictures): its icon, title and stored key. */
public class GalleryItem {
    public final Drawable icon;
    public final CharSequence title;
    public final String key;

    public GalleryItem(Drawable icon, CharSequence title, String key) {
        this.icon = icon;
        this.title = title;
        this.key = key;
    }
}
