/*
 * Exposes the theme screen's list container, found once by id under the root.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/theme_select_layout.xml and its views. */
public abstract class ThemeSelectLayoutBinding extends NoVariableBinding {
    public final LinearLayout themeList;

    protected ThemeSelectLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Null when the root's tree has no view with this id; a view there that is not a
        // LinearLayout fails the cast.
        themeList = root.findViewById(R.id.theme_list);
    }
}
