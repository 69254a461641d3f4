/*
 * Gives a wallpaper list row typed access to its image and name views, looked up from the inflated
 * root.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/wallpaper_select_item_layout.xml and its views. */
public abstract class WallpaperSelectItemLayoutBinding extends NoVariableBinding {
    public final ImageView wallpaperImage;
    public final TextView wallpaperName;

    protected WallpaperSelectItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Both ids are searched in the root's whole subtree, the root included; a missing one
        // leaves its field null.
        wallpaperImage = root.findViewById(R.id.wallpaper_image);
        wallpaperName = root.findViewById(R.id.wallpaper_name);
    }
}
