package wallpaperwallui;

import com.midelor.wallpaperwall.R;

import java.util.HashMap;

/** Tag of each data-binding layout of the module to its layout id. */
public final class LayoutLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<>(2);

    static {
        sKeys.put("layout/wallpaper_wall_preview_image_item_0", R.layout.wallpaper_wall_preview_image_item);
        sKeys.put("layout/wallpaper_wall_preview_layout_0", R.layout.wallpaper_wall_preview_layout);
    }

    private LayoutLookup() {
    }
}
