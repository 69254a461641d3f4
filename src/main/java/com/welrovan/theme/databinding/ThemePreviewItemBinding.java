/*
 * Keeps the single image view of a detail screenshot cell, found by id once at construction; it is
 * null if the layout lacks that id.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;
import com.welrovan.theme.R;

/** The binding of layout/theme_preview_item.xml, one screenshot of a theme's detail page. */
public class ThemePreviewItemBinding extends NoVariableBinding {
    public final ImageView image;

    public ThemePreviewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        image = root.findViewById(R.id.image);
    }
}
