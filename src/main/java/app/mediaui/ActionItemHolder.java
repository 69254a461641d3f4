/*
 * Holds the views of one action row in a NotificationListView list and wires three click listeners
 * when the holder is built: one on the whole row, one on the text block and one on the icon. The
 * text and icon listeners are given this holder, so they can reach labelView and the adapter when
 * clicked.
 */
package app.mediaui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerClickListener;
import com.ixlevia.widget.ClickActionDispatcher;
import com.model.creative.launcher.R;
import com.weather.widget.WidgetClickListener;

public final class ActionItemHolder extends RecyclerView.ViewHolder {
    public ActionItemHolder(NotificationListView listAdapter, View v) {
        super(v);
        adapter = listAdapter;
        ImageView iconView = v.findViewById(R.id.action_icon);
        LinearLayout actionView = v.findViewById(R.id.action_text);
        labelView = v.findViewById(R.id.action_text_view);
        // Unlike the other two, the row-level listener gets only an integer code and no reference
        // to this holder.
        v.setOnClickListener(
                new ColorPickerClickListener(2));
        actionView.setOnClickListener(
                new WidgetClickListener(this, 16));
        iconView.setOnClickListener(
                new ClickActionDispatcher(this, 25));
    }

    public final TextView labelView;
    public final NotificationListView adapter;
}
