/*
 * Exposes the wallpaper screen's list container, looked up by id when the binding is created.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/wallpaper_select_layout.xml and its views. */
public abstract class WallpaperSelectLayoutBinding extends NoVariableBinding {
    public final LinearLayout wallpaperList;

    protected WallpaperSelectLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // The container is read only here, so a view swapped in later under this id is not picked
        // up.
        wallpaperList = root.findViewById(R.id.wallpaper_list);
    }
}
