/*
 * Resolves the toolbox library's seven data-bound layouts to their binding classes. Each R.layout
 * id is translated to a local id from 1 to 7 through layoutIdMap. getDataBinder then requires the
 * root view to carry the tag "layout/<name>_0" for that layout and builds the binding, throwing
 * when the tag is missing or different. Reverse lookups from tag to layout id and from BR id to
 * name go through the LayoutLookup and BrLookup tables, and the base adapters mapper is declared
 * as the only dependency.
 */
package com.welrovan.toolboxlib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import toolboxlookup.BrLookup;
import toolboxlookup.LayoutLookup;

import toolboxbinding.ToolboxItemViewBinding;
import toolboxbinding.ToolboxLibActivityLayoutBinding;
import toolboxbinding.ToolboxThemeItemBinding;
import toolboxbinding.ToolboxThemeLayoutBinding;
import toolboxbinding.ToolboxWallpaperItemBinding;
import toolboxbinding.ToolboxWallpaperLayoutBinding;
import toolboxbinding.ToolboxWeatherIos14WidgetLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 7 with none at 0, since 0 is what layoutIdMap returns for an id it
   * does not hold.
   */
  private static final int LAYOUT_TOOLBOXITEMVIEW = 1;

  private static final int LAYOUT_TOOLBOXLIBACTIVITYLAYOUT = 2;

  private static final int LAYOUT_TOOLBOXTHEMEITEM = 3;

  private static final int LAYOUT_TOOLBOXTHEMELAYOUT = 4;

  private static final int LAYOUT_TOOLBOXWALLPAPERITEM = 5;

  private static final int LAYOUT_TOOLBOXWALLPAPERLAYOUT = 6;

  private static final int LAYOUT_TOOLBOXWEATHERIOS14WIDGETLAYOUT = 7;

  /**
   * The initial capacity of 7 matches the seven entries put in the static block.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(7);

  static {
    layoutIdMap.put(R.layout.toolbox_item_view, LAYOUT_TOOLBOXITEMVIEW);
    layoutIdMap.put(R.layout.toolbox_lib_activity_layout, LAYOUT_TOOLBOXLIBACTIVITYLAYOUT);
    layoutIdMap.put(R.layout.toolbox_theme_item, LAYOUT_TOOLBOXTHEMEITEM);
    layoutIdMap.put(R.layout.toolbox_theme_layout, LAYOUT_TOOLBOXTHEMELAYOUT);
    layoutIdMap.put(R.layout.toolbox_wallpaper_item, LAYOUT_TOOLBOXWALLPAPERITEM);
    layoutIdMap.put(R.layout.toolbox_wallpaper_layout, LAYOUT_TOOLBOXWALLPAPERLAYOUT);
    layoutIdMap.put(R.layout.toolbox_weather_ios14_widget_layout, LAYOUT_TOOLBOXWEATHERIOS14WIDGETLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids of layouts outside this library read back as 0, skip the switch and reach the null
    // return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout's root must carry a tag, so an untagged view is rejected before any
        // binding is built.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TOOLBOXITEMVIEW: {
          // The comparison is exact, so any other tag, such as "layout/toolbox_item_view_1",
          // reaches the throw below.
          if ("layout/toolbox_item_view_0".equals(tag)) {
            return new ToolboxItemViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for toolbox_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBOXLIBACTIVITYLAYOUT: {
          if ("layout/toolbox_lib_activity_layout_0".equals(tag)) {
            return new ToolboxLibActivityLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for toolbox_lib_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBOXTHEMEITEM: {
          if ("layout/toolbox_theme_item_0".equals(tag)) {
            return new ToolboxThemeItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for toolbox_theme_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBOXTHEMELAYOUT: {
          if ("layout/toolbox_theme_layout_0".equals(tag)) {
            return new ToolboxThemeLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for toolbox_theme_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBOXWALLPAPERITEM: {
          // Example: R.layout.toolbox_wallpaper_item maps to 5 and lands here. Only the tag
          // "layout/toolbox_wallpaper_item_0" yields a ToolboxWallpaperItemBinding.
          if ("layout/toolbox_wallpaper_item_0".equals(tag)) {
            return new ToolboxWallpaperItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for toolbox_wallpaper_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBOXWALLPAPERLAYOUT: {
          if ("layout/toolbox_wallpaper_layout_0".equals(tag)) {
            return new ToolboxWallpaperLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for toolbox_wallpaper_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBOXWEATHERIOS14WIDGETLAYOUT: {
          if ("layout/toolbox_weather_ios14_widget_layout_0".equals(tag)) {
            return new ToolboxWeatherIos14WidgetLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for toolbox_weather_ios14_widget_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before the map is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload ends in null. For a known layout it only checks that the
    // first view is tagged.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The cast assumes sKeys holds Integer values. A tag with no entry returns 0.
    Integer tmpVal = (Integer) LayoutLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null when localId has no name in BrLookup.sKeys.
    String tmpVal = (String) BrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the single dependency, which is why the list is sized for one
    // entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
