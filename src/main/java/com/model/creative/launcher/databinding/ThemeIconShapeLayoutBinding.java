/*
 * Resolves the icon-shape screen's close button, shape row, toggle and preview icon from the root;
 * the portrait and landscape Impl classes both share these fields.
 */
package com.model.creative.launcher.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.R;

/** The binding of layout/theme_icon_shape_layout.xml (and layout-land/) and its views. */
public abstract class ThemeIconShapeLayoutBinding extends NoVariableBinding {
    public final Button closeButton;
    public final LinearLayout shapeRow;
    public final CompoundButton toggleView;
    public final ImageView previewIcon;

    /**
     * Both Impl classes go through this constructor, so each orientation's layout needs all four
     * ids, or the missing field stays null.
     */
    protected ThemeIconShapeLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        closeButton = root.findViewById(R.id.close_button);
        shapeRow = root.findViewById(R.id.shape_row);
        toggleView = root.findViewById(R.id.toggle_view);
        previewIcon = root.findViewById(R.id.preview_icon);
    }
}
