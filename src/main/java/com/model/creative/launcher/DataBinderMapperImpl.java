/*
 * Resolves data-binding layouts to their binding classes for this module. A layout resource id is
 * first turned into a small index from 1 to 31 through INTERNAL_LAYOUT_ID_LOOKUP. That index picks
 * a switch branch, which checks the root view's tag string before it constructs the matching
 * binding implementation. getLayoutId works the other way, turning a tag back into a layout id
 * through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through
 * InnerBrLookup. Layouts this module does not list give null or 0, and collectDependencies
 * supplies the mappers of the other library modules.
 */
package com.model.creative.launcher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.databinding.ActivityPrimeSubSectionAllBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionRemoveadBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionUnlockFeatureBindingImpl;
import com.model.creative.launcher.databinding.ActivityPrimeSubSectionUnlockThemeBindingImpl;
import com.model.creative.launcher.databinding.ActivitySettingChooseBindingImpl;
import com.model.creative.launcher.databinding.ClockThemeListViewBindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIos4x2BindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.model.creative.launcher.databinding.ClockWidgetIosBindingImpl;
import com.model.creative.launcher.databinding.DownloadProgressContentDialogBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetAddBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.model.creative.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderExpandLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigMainLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionBackgroundBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionGridBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionSwipeActionBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigSectionTitleBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigTabLayoutBindingImpl;
import com.model.creative.launcher.databinding.FolderSuperConfigViewPagerBindingImpl;
import com.model.creative.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.model.creative.launcher.databinding.PrimeGuideDialogLayoutBindingImpl;
import com.model.creative.launcher.databinding.SuperFolderLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeIconShapeLayoutBindingLandImpl;
import com.model.creative.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.model.creative.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.model.creative.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.model.creative.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.model.creative.launcher.locker.LayoutMapHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every override is final and the class keeps no instance fields, so all instances answer the same
 * way; the three static tables, filled once in static initializers, are its whole configuration.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to the switch index used by both getDataBinder overloads.
     * SparseIntArray.get returns 0 for an id that was never put, so index 0 is never assigned and
     * the callers test for a value above 0. The initial capacity of 31 matches the 31 entries
     * below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

    static {
        // Each key must equal the layout id paired with the same tag in
        // InnerLayoutIdLookup, and each value must equal a case label in
        // getDataBinder. Adding or removing a layout means editing all three places together, or
        // the lookup silently returns 0 and the binding comes back null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558446, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558447, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558448, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558449, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558450, 5);
        // The keys are not contiguous: an id between listed ones, such as 2131558451, was never
        // put and so falls to the 0 default like any other unknown layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558455, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558534, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558536, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558537, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558538, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558609, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558645, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558646, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558647, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558650, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558655, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558662, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558663, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558664, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558665, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558666, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558667, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558668, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558945, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558946, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559020, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559046, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559059, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559060, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559112, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131559113, 31);
    }

    /**
     * Builds the binding for a layout inflated with a single root view. For example, layoutId
     * 2131558609 maps to index 11, and with the root tag
     * "layout/download_progress_content_dialog_0" a DownloadProgressContentDialogBindingImpl is
     * returned. A layout id that is not in the table returns null without touching the view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Checking for a positive index keeps the tag read and the switch off the path for layouts
        // this mapper does not list.
        if (localizedLayoutId > 0) {
            // The tag is read only for layouts this mapper knows, so an untagged view from some
            // other layout does not throw here.
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout without a tag fails with an exception instead of returning null
                // the way an unknown layout does.
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag string for its layout. equals is called on the
            // literal, so the comparison works for a tag of any type. Any other tag, including one
            // that belongs to a different layout, throws IllegalArgumentException naming the
            // expected layout and the tag received.
            switch (localizedLayoutId) {
                // Example: layoutId 2131558446 gives index 1, and a root tagged
                // "layout/activity_prime_sub_section_0" builds ActivityPrimeSubSectionBindingImpl.
                // The same view tagged "layout/activity_prime_sub_section_all_0" throws here, even
                // though that tag is valid for index 2.
                case  1:
                    if ("layout/activity_prime_sub_section_0".equals(tag)) {
                        return new ActivityPrimeSubSectionBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_prime_sub_section is invalid. Received: " + tag);
                case  2:
                    if ("layout/activity_prime_sub_section_all_0".equals(tag)) {
                        return new ActivityPrimeSubSectionAllBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_prime_sub_section_all is invalid. Received: " + tag);
                case  3:
                    if ("layout/activity_prime_sub_section_removead_0".equals(tag)) {
                        return new ActivityPrimeSubSectionRemoveadBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_prime_sub_section_removead is invalid. Received: " + tag);
                case  4:
                    if ("layout/activity_prime_sub_section_unlock_feature_0".equals(tag)) {
                        return new ActivityPrimeSubSectionUnlockFeatureBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_feature is invalid. Received: " + tag);
                case  5:
                    if ("layout/activity_prime_sub_section_unlock_theme_0".equals(tag)) {
                        return new ActivityPrimeSubSectionUnlockThemeBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_theme is invalid. Received: " + tag);
                case  6:
                    if ("layout/activity_setting_choose_0".equals(tag)) {
                        return new ActivitySettingChooseBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_choose is invalid. Received: " + tag);
                case  7:
                    if ("layout/clock_theme_list_view_0".equals(tag)) {
                        return new ClockThemeListViewBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for clock_theme_list_view is invalid. Received: " + tag);
                case  8:
                    if ("layout/clock_widget_ios_0".equals(tag)) {
                        // Unlike the other cases, this binding's constructor takes an array of
                        // root views, so the single view is wrapped in a one-element array. The
                        // View[] overload below reaches the same constructor with several roots.
                        return new ClockWidgetIosBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
                case  9:
                    if ("layout/clock_widget_ios_4x2_0".equals(tag)) {
                        return new ClockWidgetIos4x2BindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for clock_widget_ios_4x2 is invalid. Received: " + tag);
                case 10:
                    if ("layout/clock_widget_ios_4x4_0".equals(tag)) {
                        return new ClockWidgetIos4x4BindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for clock_widget_ios_4x4 is invalid. Received: " + tag);
                case 11:
                    if ("layout/download_progress_content_dialog_0".equals(tag)) {
                        return new DownloadProgressContentDialogBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for download_progress_content_dialog is invalid. Received: " + tag);
                case 12:
                    if ("layout/flip_widget_add_0".equals(tag)) {
                        return new FlipWidgetAddBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for flip_widget_add is invalid. Received: " + tag);
                case 13:
                    if ("layout/flip_widget_config_item_0".equals(tag)) {
                        return new FlipWidgetConfigItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for flip_widget_config_item is invalid. Received: " + tag);
                case 14:
                    if ("layout/flip_widget_config_layout_0".equals(tag)) {
                        return new FlipWidgetConfigLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for flip_widget_config_layout is invalid. Received: " + tag);
                case 15:
                    if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
                        return new FlipWidgetItemEditLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for flip_widget_item_edit_layout is invalid. Received: " + tag);
                case 16:
                    if ("layout/folder_expand_layout_0".equals(tag)) {
                        return new FolderExpandLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for folder_expand_layout is invalid. Received: " + tag);
                case 17:
                    if ("layout/folder_super_config_main_layout_0".equals(tag)) {
                        return new FolderSuperConfigMainLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for folder_super_config_main_layout is invalid. Received: " + tag);
                case 18:
                    if ("layout/folder_super_config_section_background_0".equals(tag)) {
                        return new FolderSuperConfigSectionBackgroundBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for folder_super_config_section_background is invalid. Received: " + tag);
                case 19:
                    if ("layout/folder_super_config_section_grid_0".equals(tag)) {
                        return new FolderSuperConfigSectionGridBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for folder_super_config_section_grid is invalid. Received: " + tag);
                case 20:
                    if ("layout/folder_super_config_section_swipe_action_0".equals(tag)) {
                        return new FolderSuperConfigSectionSwipeActionBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for folder_super_config_section_swipe_action is invalid. Received: " + tag);
                case 21:
                    if ("layout/folder_super_config_section_title_0".equals(tag)) {
                        return new FolderSuperConfigSectionTitleBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for folder_super_config_section_title is invalid. Received: " + tag);
                case 22:
                    if ("layout/folder_super_config_tab_layout_0".equals(tag)) {
                        return new FolderSuperConfigTabLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for folder_super_config_tab_layout is invalid. Received: " + tag);
                case 23:
                    if ("layout/folder_super_config_view_pager_0".equals(tag)) {
                        return new FolderSuperConfigViewPagerBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for folder_super_config_view_pager is invalid. Received: " + tag);
                case 24:
                    if ("layout/prime_guide_activity_0".equals(tag)) {
                        return new PrimeGuideActivityBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for prime_guide_activity is invalid. Received: " + tag);
                case 25:
                    if ("layout/prime_guide_dialog_layout_0".equals(tag)) {
                        return new PrimeGuideDialogLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for prime_guide_dialog_layout is invalid. Received: " + tag);
                case 26:
                    if ("layout/super_folder_layout_0".equals(tag)) {
                        return new SuperFolderLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for super_folder_layout is invalid. Received: " + tag);
                case 27:
                    // Index 27 is the only layout with two accepted tags. The plain tag builds
                    // ThemeIconShapeLayoutBindingImpl and the layout-land tag builds
                    // ThemeIconShapeLayoutBindingLandImpl, so the class chosen depends on which
                    // variant was inflated, while both variants share layout id 2131559046.
                    if ("layout/theme_icon_shape_layout_0".equals(tag)) {
                        return new ThemeIconShapeLayoutBindingImpl(view, bindingComponent);
                    } else if ("layout-land/theme_icon_shape_layout_0".equals(tag)) {
                        return new ThemeIconShapeLayoutBindingLandImpl(view, bindingComponent);
                    } else {
                        throw new IllegalArgumentException("The tag for theme_icon_shape_layout is invalid. Received: " + tag);
                    }
                case 28:
                    if ("layout/theme_select_item_layout_0".equals(tag)) {
                        return new ThemeSelectItemLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_select_item_layout is invalid. Received: " + tag);
                case 29:
                    if ("layout/theme_select_layout_0".equals(tag)) {
                        return new ThemeSelectLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for theme_select_layout is invalid. Received: " + tag);
                case 30:
                    if ("layout/wallpaper_select_item_layout_0".equals(tag)) {
                        return new WallpaperSelectItemLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_select_item_layout is invalid. Received: " + tag);
                case 31:
                    if ("layout/wallpaper_select_layout_0".equals(tag)) {
                        return new WallpaperSelectLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wallpaper_select_layout is invalid. Received: " + tag);
            }
        }
        // Reached only when the index is 0: every case label returns or throws, and the labels
        // cover 1 to 31, which is the full range the table holds.
        return null;
    }

    /**
     * Handles layouts whose root is several views. Only index 8 is built here; any other known
     * layout with a tagged first view, and any unknown layout, returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // The empty check comes first so that views[0] below cannot throw
        // ArrayIndexOutOfBoundsException, and a null array returns null instead of failing.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same index lookup as the single-view overload; an unknown layoutId returns null without
        // reading any tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the whole array, including any later views, is
            // passed to the constructor unchanged.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 8) {
                if ("layout/clock_widget_ios_0".equals(tag)) {
                    return new ClockWidgetIosBindingImpl(bindingComponent, views);
                }
                throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
            }
        }
        // A known single-root layout requested through this overload also ends here, so it gets
        // null and not an exception, as long as its first view carries a tag.
        return null;
    }

    /**
     * Example: "layout-land/theme_icon_shape_layout_0" returns 2131559046, the same id as the
     * portrait tag, and INTERNAL_LAYOUT_ID_LOOKUP then turns that id into index 27. A tag this
     * module does not list returns 0, the same as the missing-key default of the forward table.
     */
    @Override
    public final int getLayoutId(String tag) {
        Integer layoutId;
        // The null check on tag guards the map lookup, and the assignment inside the condition
        // lets one test cover both a null string and a missing key.
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        // The stored Integer is unboxed here; the null case was ruled out above, so this cannot
        // throw NullPointerException.
        return layoutId.intValue();
    }

    /**
     * With only id 0 registered, any other id returns null, since SparseArray.get yields null for
     * a missing key.
     */
    @Override
    public final String convertBrIdToString(int id) {
        // The lookup is delegated to InnerBrLookup.sKeys with the id passed
        // through unchanged.
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Lists the mappers of the library modules this module depends on. Each call builds a new
     * mutable list of eleven new instances, matching the initial capacity, so a caller can change
     * the returned list without affecting later calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(11);
        // The base-adapters mapper from the androidx data-binding library.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.da.config.DataBinderMapperImpl());
        arrayList.add(new com.example.search.DataBinderMapperImpl());
        arrayList.add(new com.extra.iconshape.DataBinderMapperImpl());
        arrayList.add(new com.welrovan.editlib.DataBinderMapperImpl());
        arrayList.add(new com.welrovan.select.DataBinderMapperImpl());
        arrayList.add(new com.welrovan.theme.DataBinderMapperImpl());
        arrayList.add(new com.welrovan.toolboxlib.DataBinderMapperImpl());
        arrayList.add(new com.midelor.wallpaperwall.DataBinderMapperImpl());
        arrayList.add(new com.liveeffectlib.DataBinderMapperImpl());
        arrayList.add(new com.widgetbox.lib.framewidget.DataBinderMapperImpl());
        return arrayList;
    }

    /** The names of the binding variable ids, for convertBrIdToString. Id 0 is the "all" id. */
    abstract static class InnerBrLookup {
        /**
         * Capacity 1 matches the single entry put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * The reverse table used by getLayoutId: its keys are tag strings and its values are layout
     * resource ids. It holds 32 entries for 31 layouts because theme_icon_shape_layout has two
     * tags sharing one id, and the initial capacity of 32 equals that count.
     */
    abstract static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(32);

        static {
            // Each putPairs call passes two id-and-tag pairs, with the first id placed before the
            // map and the second pair after the first tag. The ids follow the keys of
            // INTERNAL_LAYOUT_ID_LOOKUP in the same order, so the two tables stay easy to compare
            // line by line.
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
            // Both theme_icon_shape_layout tags are put directly against one boxed id, 2131559046.
            // This is how getLayoutId returns the same id for either variant, and why
            // getDataBinder then tells the variants apart by the tag alone.
            Integer valueOf = Integer.valueOf(2131559046);
            sKeys.put("layout/theme_icon_shape_layout_0", valueOf);
            sKeys.put("layout-land/theme_icon_shape_layout_0", valueOf);
            // These two single puts keep the order of INTERNAL_LAYOUT_ID_LOOKUP, with distinct ids
            // 2131559059 and 2131559060 for indexes 28 and 29.
            sKeys.put("layout/theme_select_item_layout_0", Integer.valueOf(2131559059));
            sKeys.put("layout/theme_select_layout_0", Integer.valueOf(2131559060));
            // This last pair brings the map to 32 entries, one for each tag accepted by the
            // single-view getDataBinder.
            LayoutMapHelper.putPairs(2131559112, sKeys, "layout/wallpaper_select_item_layout_0", 2131559113, "layout/wallpaper_select_layout_0");
        }
    }
}
