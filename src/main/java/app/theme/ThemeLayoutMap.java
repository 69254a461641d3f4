/*
 * Holds a class-wide map from keys of the form layout/<name>_0 to the layout resource IDs of the
 * theme and wallpaper screens. The static initializer fills it once when the class first loads,
 * passing two key and ID pairs per LayoutMapHelper.putPairs call and adding the last layout on its
 * own.
 */
package app.theme;

import com.model.creative.launcher.R;
import com.model.creative.launcher.locker.LayoutMapHelper;

import java.util.HashMap;

public abstract class ThemeLayoutMap {

    /**
     * Capacity 25 matches the entries added below: twelve calls of two pairs each plus one direct
     * put.
     */
    public static final HashMap layoutIds = new HashMap(25);

    static {
        // A typed local view of the raw static map, so the entries are declared as String keys and
        // Integer IDs.
        HashMap<String, Integer> layoutIds = ThemeLayoutMap.layoutIds;
        // Argument order is first ID, the map, first key, second ID, second key; each key repeats
        // its own ID's resource name with the _0 suffix.
        LayoutMapHelper.putPairs(R.layout.detail_title_bar_layout, layoutIds, "layout/detail_title_bar_layout_0",
                R.layout.icon_shape_item, "layout/icon_shape_item_0");
        LayoutMapHelper.putPairs(R.layout.layout_wallpaper_new_detail_activity, layoutIds,
                "layout/layout_wallpaper_new_detail_activity_0", R.layout.layout_wp_detail_fragment,
                "layout/layout_wp_detail_fragment_0");
        LayoutMapHelper.putPairs(R.layout.layout_wp_preview_item, layoutIds, "layout/layout_wp_preview_item_0",
                R.layout.live_wallpaper_tab_activity, "layout/live_wallpaper_tab_activity_0");
        LayoutMapHelper.putPairs(R.layout.mine_tab_activity, layoutIds, "layout/mine_tab_activity_0",
                R.layout.play_wallpaper_activity, "layout/play_wallpaper_activity_0");
        LayoutMapHelper.putPairs(R.layout.set_wallpaper_activity, layoutIds, "layout/set_wallpaper_activity_0",
                R.layout.simple_store_layout, "layout/simple_store_layout_0");
        LayoutMapHelper.putPairs(R.layout.theme_detail_layout, layoutIds, "layout/theme_detail_layout_0",
                R.layout.theme_feed_view, "layout/theme_feed_view_0");
        LayoutMapHelper.putPairs(R.layout.theme_latest_view_item, layoutIds, "layout/theme_latest_view_item_0",
                R.layout.theme_lib_search_layout, "layout/theme_lib_search_layout_0");
        LayoutMapHelper.putPairs(R.layout.theme_more_item, layoutIds, "layout/theme_more_item_0",
                R.layout.theme_pre_item, "layout/theme_pre_item_0");
        LayoutMapHelper.putPairs(R.layout.theme_preview_config_layout, layoutIds,
                "layout/theme_preview_config_layout_0", R.layout.theme_preview_item, "layout/theme_preview_item_0");
        LayoutMapHelper.putPairs(R.layout.theme_preview_layout, layoutIds, "layout/theme_preview_layout_0",
                R.layout.theme_tab_activity, "layout/theme_tab_activity_0");
        LayoutMapHelper.putPairs(R.layout.wallpaper_category_view, layoutIds, "layout/wallpaper_category_view_0",
                R.layout.wallpaper_each_category_activity, "layout/wallpaper_each_category_activity_0");
        LayoutMapHelper.putPairs(R.layout.wallpaper_feed_item_view, layoutIds, "layout/wallpaper_feed_item_view_0",
                R.layout.wallpaper_latest_view_list, "layout/wallpaper_latest_view_list_0");
        // An odd count of layouts leaves this one without a partner, so it goes straight into the
        // map with its ID boxed.
        layoutIds.put("layout/wallpaper_preview_bottom_bar_layout_0", Integer.valueOf(R.layout.wallpaper_preview_bottom_bar_layout));
    }
}
