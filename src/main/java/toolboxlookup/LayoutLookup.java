/*
 * Has seven entries, one for each binding class in toolboxbinding; each key is the layout's name
 * with a "layout/" prefix and a "_0" suffix.
 */
package toolboxlookup;

import com.welrovan.toolboxlib.R;

import java.util.HashMap;

/** Tag of each data-binding layout of the module to its layout id. */
public final class LayoutLookup {
    /**
     * 7 is the initial capacity, not a limit.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(7);

    static {
        sKeys.put("layout/toolbox_item_view_0", R.layout.toolbox_item_view);
        sKeys.put("layout/toolbox_lib_activity_layout_0", R.layout.toolbox_lib_activity_layout);
        sKeys.put("layout/toolbox_theme_item_0", R.layout.toolbox_theme_item);
        sKeys.put("layout/toolbox_theme_layout_0", R.layout.toolbox_theme_layout);
        sKeys.put("layout/toolbox_wallpaper_item_0", R.layout.toolbox_wallpaper_item);
        sKeys.put("layout/toolbox_wallpaper_layout_0", R.layout.toolbox_wallpaper_layout);
        sKeys.put("layout/toolbox_weather_ios14_widget_layout_0", R.layout.toolbox_weather_ios14_widget_layout);
    }

    private LayoutLookup() {
    }
}
