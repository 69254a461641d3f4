package com.model.creative.launcher;

import com.model.creative.launcher.locker.LayoutMapHelper;

import java.util.HashMap;

/**
 * Reverse table from tag string to layout id, used by getLayoutId. Every id here must also be a
 * key in INTERNAL_LAYOUT_ID_LOOKUP.
 */
abstract class DataBinderMapperImpl$InnerLayoutIdLookup {
    /**
     * The capacity of 32 covers 31 layouts plus the extra landscape tag for
     * theme_icon_shape_layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(32);

    static {
        // Argument order is id, map, tag, id, tag, so each call registers two layouts. Unpaired
        // entries are put directly.
        LayoutMapHelper.putPairs(2131558446, sKeys, "layout/activity_prime_sub_section_0", 2131558447, "layout/activity_prime_sub_section_all_0");
        LayoutMapHelper.putPairs(2131558448, sKeys, "layout/activity_prime_sub_section_removead_0", 2131558449, "layout/activity_prime_sub_section_unlock_feature_0");
        LayoutMapHelper.putPairs(2131558450, sKeys, "layout/activity_prime_sub_section_unlock_theme_0", 2131558455, "layout/activity_setting_choose_0");
        LayoutMapHelper.putPairs(2131558534, sKeys, "layout/clock_theme_list_view_0", 2131558536, "layout/clock_widget_ios_0");
        LayoutMapHelper.putPairs(2131558537, sKeys, "layout/clock_widget_ios_4x2_0", 2131558538, "layout/clock_widget_ios_4x4_0");
        LayoutMapHelper.putPairs(2131558609, sKeys, "layout/download_progress_content_dialog_0", 2131558645, "layout/flip_widget_add_0");
        LayoutMapHelper.putPairs(2131558646, sKeys, "layout/flip_widget_config_item_0", 2131558647, "layout/flip_widget_config_layout_0");
        LayoutMapHelper.putPairs(2131558650, sKeys, "layout/flip_widget_item_edit_layout_0", 2131558655, "layout/folder_expand_layout_0");
        LayoutMapHelper.putPairs(2131558662, sKeys, "layout/folder_super_config_main_layout_0", 2131558663, "layout/folder_super_config_section_background_0");
        LayoutMapHelper.putPairs(2131558664, sKeys, "layout/folder_super_config_section_grid_0", 2131558665, "layout/folder_super_config_section_swipe_action_0");
        LayoutMapHelper.putPairs(2131558666, sKeys, "layout/folder_super_config_section_title_0", 2131558667, "layout/folder_super_config_tab_layout_0");
        LayoutMapHelper.putPairs(2131558668, sKeys, "layout/folder_super_config_view_pager_0", 2131558945, "layout/prime_guide_activity_0");
        LayoutMapHelper.putPairs(2131558946, sKeys, "layout/prime_guide_dialog_layout_0", 2131559020, "layout/super_folder_layout_0");
        // One Integer is shared so that both tags map to the same id. getLayoutId returns that id
        // for either tag, and getDataBinder tells the two apart by tag.
        Integer valueOf = Integer.valueOf(2131559046);
        sKeys.put("layout/theme_icon_shape_layout_0", valueOf);
        sKeys.put("layout-land/theme_icon_shape_layout_0", valueOf);
        sKeys.put("layout/theme_select_item_layout_0", Integer.valueOf(2131559059));
        sKeys.put("layout/theme_select_layout_0", Integer.valueOf(2131559060));
        LayoutMapHelper.putPairs(2131559112, sKeys, "layout/wallpaper_select_item_layout_0", 2131559113, "layout/wallpaper_select_layout_0");
    }
}
