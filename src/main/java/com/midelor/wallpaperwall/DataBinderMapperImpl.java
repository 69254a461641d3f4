/*
 * Maps layout resource ids to the data-binding classes for the two wallpaper-wall layouts. A
 * caller's R.layout id is translated through layoutIdMap into a small local id, the root view's
 * tag is checked against the expected "layout/<name>_0" string, and the matching binding is
 * constructed. Tag-to-layout and BR-id-to-name lookups are delegated to the LayoutLookup and
 * BrLookup tables, and the base adapters mapper is reported as the only dependency.
 */
package com.midelor.wallpaperwall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import wallpaperwallui.BrLookup;
import wallpaperwallui.LayoutLookup;

import wallpaperbinding.WallpaperWallPreviewImageItemBinding;
import wallpaperbinding.WallpaperWallPreviewLayoutBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_WALLPAPERWALLPREVIEWIMAGEITEM = 1;

  private static final int LAYOUT_WALLPAPERWALLPREVIEWLAYOUT = 2;

  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.wallpaper_wall_preview_image_item, LAYOUT_WALLPAPERWALLPREVIEWIMAGEITEM);
    layoutIdMap.put(R.layout.wallpaper_wall_preview_layout, LAYOUT_WALLPAPERWALLPREVIEWLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A layout id not put in the static block reads back as 0, skips the switch and ends in the
    // null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_WALLPAPERWALLPREVIEWIMAGEITEM: {
          // Example: R.layout.wallpaper_wall_preview_image_item maps to 1, and a root tagged
          // "layout/wallpaper_wall_preview_image_item_0" gets a
          // WallpaperWallPreviewImageItemBinding. Any other tag throws below.
          if ("layout/wallpaper_wall_preview_image_item_0".equals(tag)) {
            return new WallpaperWallPreviewImageItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for wallpaper_wall_preview_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERWALLPREVIEWLAYOUT: {
          if ("layout/wallpaper_wall_preview_layout_0".equals(tag)) {
            return new WallpaperWallPreviewLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for wallpaper_wall_preview_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The multi-root variant never builds a binding. It returns null in every case, throwing first
    // only when a known layout's first view has no tag.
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
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutLookup.sKeys.get(tag);
    // An unknown tag maps to 0, the same "no layout" value that layoutIdMap gives for unknown ids.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) BrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
