/*
 * Holds one theme cell's views, each looked up by id once when the binding is made, so code that
 * fills the cell reads fields instead of searching the view tree.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.model.creative.launcher.databinding.NoVariableBinding;
import com.welrovan.theme.R;

/** The binding of layout/theme_latest_view_item.xml, one theme cell of the related and search grids. */
public class ThemeLatestViewItemBinding extends NoVariableBinding {
    public final ImageView thumbnail;
    public final TextView badge;
    public final TextView favoriteCountText;
    public final ImageView favoriteIcon;
    public final TextView nameText;
    public final View favoriteButton;

    public ThemeLatestViewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById searches root and its descendants; an id absent from the inflated layout
        // leaves its field null.
        thumbnail = root.findViewById(R.id.thumbnail);
        badge = root.findViewById(R.id.badge);
        favoriteCountText = root.findViewById(R.id.favorite_count_text);
        favoriteIcon = root.findViewById(R.id.favorite_icon);
        nameText = root.findViewById(R.id.name_text);
        favoriteButton = root.findViewById(R.id.favorite_button);
    }
}
