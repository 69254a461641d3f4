/*
 * Holds the icon view of one item row in a NotificationListView list and sets two click listeners
 * at construction: a code-only one on the whole row, and one on the icon that is given this
 * holder, so it can reach iconView and the adapter.
 */
package app.mediaui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.IndexedClickListener;

import com.model.creative.launcher.R;
import com.weather.widget.WidgetClickListener;

public final class IconItemHolder extends RecyclerView.ViewHolder {

    public final NotificationListView adapter;

    public IconItemHolder(NotificationListView listAdapter, View v) {
        super(v);
        adapter = listAdapter;
        iconView = v.findViewById(R.id.item_icon);

        v.setOnClickListener(new IndexedClickListener(2));
        iconView.setOnClickListener(new WidgetClickListener(this, 17));
    }

    public final ImageView iconView;
}
