/*
 * Gives a theme list row typed access to its preview image and name text, found by id when the
 * binding is created.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/theme_select_item_layout.xml and its views. */
public abstract class ThemeSelectItemLayoutBinding extends NoVariableBinding {
    public final ImageView themePreview;
    public final TextView themeName;

    protected ThemeSelectItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        themePreview = root.findViewById(R.id.theme_preview);
        // The lookups run only once, so later changes to the tree do not reach these final fields.
        themeName = root.findViewById(R.id.theme_name);
    }
}
